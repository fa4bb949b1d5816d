/*
 * Checks both plug-in packages' Alarm classes the same way. Each setOneTimeAlarm call must
 * schedule one RTC_WAKEUP alarm at now plus the given minutes. Firing that alarm's PendingIntent
 * must post a notification under the call's id, with the message as ticker and text and the
 * package's own launcher icon. Both tests run the shared checkAlarms body, handing in the setter
 * as a method reference, the receiver class and the expected icon.
 */
package com.talveren.NativeCodeCommunicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Both plug-in packages, each through its own Alarm and its manifest-registered TimeAlarm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Lets the two unrelated Alarm classes, which share no type, be passed to checkAlarms as a
     * method reference with this signature.
     */
    interface AlarmSetter {
        void setOneTimeAlarm(int id, String message, int minutes);
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void nativeCodeCommunicatorPostsEachAlarm() throws Exception {
        checkAlarms(new Alarm(activity)::setOneTimeAlarm, TimeAlarm.class, R.drawable.ic_launcher);
    }

    @Test
    public void alarmManagerPostsEachAlarm() throws Exception {
        checkAlarms(new com.talveren.alarmmanager.Alarm(activity)::setOneTimeAlarm,
                com.talveren.alarmmanager.TimeAlarm.class, com.talveren.alarmmanager.R.drawable.ic_launcher);
    }

    private void checkAlarms(AlarmSetter alarm, Class<?> receiver, int icon) throws Exception {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        String[] messages = {"Energy is full", "Come back"};
        int[] minutes = {5, 90};
        // before and after bracket both calls, so the trigger for the 5-minute alarm must fall
        // between before + 300000 ms and after + 300000 ms.
        long before = System.currentTimeMillis();
        alarm.setOneTimeAlarm(1, messages[0], minutes[0]);
        alarm.setOneTimeAlarm(2, messages[1], minutes[1]);
        long after = System.currentTimeMillis();
        assertEquals(2, alarms.getScheduledAlarms().size());

        for (int i = 0; i < 2; i++) {
            // The loop expects id 1 (5 minutes) back before id 2 (90 minutes), so messages[i] and
            // minutes[i] line up with the alarm returned.
            ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());
            long delay = minutes[i] * 60 * 1000L;
            assertTrue(scheduled.getTriggerAtMs() >= before + delay && scheduled.getTriggerAtMs() <= after + delay);
            scheduled.operation.send();
            // Sending only queues the broadcast; idling the main looper runs the receiver, so the
            // notification exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Notification posted = notifications.getNotification(i + 1);
            assertEquals(messages[i], posted.tickerText.toString());
            assertEquals(messages[i], posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(icon, posted.icon);
        }

        // An explicit intent to the receiver with no id or message extras must still leave exactly
        // two notifications.
        activity.sendBroadcast(new Intent(activity, receiver));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notifications.size());
    }
}
