/*
 * Walks through every plug-in job in order and prints the results instead of asserting. Both Alarm
 * classes schedule alarms, which are fired at once to post notifications. AlertDialogCommunicator
 * shows a dialog whose positive button is tapped, and C2DMReceiver gets a registration, a message
 * and an error. The dialog callback and the three receiver events all land in
 * UnityPlayer.sentMessages, which is printed last.
 */
package jp.talveren.android.pf.greeapp59370;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.talveren.NativeCodeCommunicator.AlertDialogCommunicator;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start, not a test: under Robolectric it plays the parts of Unity and of the GREE SDK,
 * calls each job as they would and prints what comes back. Run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Without this the Unity stub throws on the first send, whether from the dialog or from
        // the receiver.
        UnityPlayer.currentActivity = activity;
        Looper main = Looper.getMainLooper();

        new com.talveren.NativeCodeCommunicator.Alarm(activity).setOneTimeAlarm(1, "Your energy is full", 5);
        new com.talveren.alarmmanager.Alarm(activity).setOneTimeAlarm(2, "Come back for your bonus", 60);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Each alarm is taken off the list until none is left, then sent, and the looper is
        // drained so its receiver posts the notification.
        for (ShadowAlarmManager.ScheduledAlarm alarm; (alarm = alarms.getNextScheduledAlarm()) != null; ) {
            // Prints whole seconds left: the 5-minute alarm shows about 300 s, or 299 once a
            // millisecond has passed.
            System.out.println("Alarm set " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000 + " s ahead, fired now");
            alarm.operation.send();
            shadowOf(main).idle();
        }
        for (Notification posted : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification posted: ticker \"" + posted.tickerText + "\", text \""
                    + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\", icon " + posted.icon);
        }

        new AlertDialogCommunicator(activity).showAlert(3, "Daily bonus", "Collect it now?", "Collect", "Later");
        shadowOf(main).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog shown: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + "; tapping "
                + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // The tap sends the callback carrying id 3, which is printed ahead of the receiver's three
        // messages.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(main).idle();

        C2DMReceiver receiver = new C2DMReceiver();
        receiver.onRegistered(activity, "registration-id-1");
        receiver.onMessage(activity, new Intent().putExtra("message", "A friend sent you a gift").putExtra("badge", 1));
        receiver.onError(activity, "SERVICE_NOT_AVAILABLE");
        for (Object message : UnityPlayer.sentMessages) {
            System.out.println("Unity received: " + message);
        }
    }
}
