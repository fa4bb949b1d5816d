/*
 * Receives the broadcast set by this package's Alarm and posts its id and message extras as a
 * status-bar notification.
 */
package com.talveren.alarmmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TimeAlarm extends BroadcastReceiver {	
	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		 nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Bundle bundle = intent.getExtras();
		Log.d("onReceiver","onReceiver");
		// If the intent has no extras, nothing is posted.
		if (bundle != null) 
		{
			Log.d("onReceiver",bundle.getString("message"));
			int id = bundle.getInt("id");
			String message = bundle.getString("message");
			
			CharSequence from = "MantekaHero";
			// The id serves as both this request code and the notification id, so a repeat alarm
			// with the same id overwrites the visible notification. The intent it wraps is empty.
			PendingIntent contentIntent = PendingIntent.getActivity(context, id,
					new Intent(), 0);
			// The shown time is when the alarm fires.
			Notification noti = new Notification(R.drawable.ic_launcher, message,
					System.currentTimeMillis());
			noti.setLatestEventInfo(context, from, message, contentIntent);
			nm.notify(id, noti);
		}
	}
}
