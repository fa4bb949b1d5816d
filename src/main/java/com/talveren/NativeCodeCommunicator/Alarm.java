/*
 * Schedules a one-time alarm that, after a number of minutes, broadcasts the id and message to
 * this package's TimeAlarm, which posts them as a notification.
 */
package com.talveren.NativeCodeCommunicator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Alarm {
	private AlarmManager am;
	private Activity activity;
	public Alarm(Activity szActivity)
	{
		activity = szActivity;
		am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
	}
	public void setOneTimeAlarm(int id, String message, int minutes) {
		Log.d("currentTimeMillis",""+System.currentTimeMillis());
		// Extra keys "id" and "message" must match the names TimeAlarm reads back.
		Intent intent = new Intent(activity, TimeAlarm.class);
		intent.putExtra("id", id);
		intent.putExtra("message", message);
		intent.putExtra("minutes", minutes);

		Log.d("id",""+id);
		Log.d("minutes",""+minutes);
		Log.d("message",message);
		if(activity == null)
		{
			Log.d("activity","null");
		}
		// The id doubles as the request code, so alarms with different ids get separate
		// PendingIntents.
		PendingIntent pi = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_ONE_SHOT);
		// RTC_WAKEUP fires at wall-clock time even if the device sleeps; 5 minutes gives now + 5 *
		// 60 * 1000 = now + 300000 ms.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (minutes * 60 * 1000L), pi);

	}
}
