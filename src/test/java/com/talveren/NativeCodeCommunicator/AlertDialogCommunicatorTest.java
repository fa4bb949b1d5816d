/*
 * Drives AlertDialogCommunicator.showAlert through three cases on one activity: a dialog whose
 * empty negative label hides that button, a two-button dialog closed by its negative button, and
 * two dialogs open at once. The positive button must close the dialog and send exactly one Unity
 * message naming that dialog's own id. The negative button must close it and send nothing, which
 * the running count in UnityPlayer.sentMessages checks.
 */
package com.talveren.NativeCodeCommunicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogCommunicatorTest {
    @Test
    public void positiveButtonSendsItsOwnTagAndNegativeOnlyCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The Unity stub throws unless currentActivity is set, and its sentMessages list is
        // static, so the activity is set and the list emptied before anything is counted.
        UnityPlayer.currentActivity = activity;
        UnityPlayer.sentMessages.clear();
        AlertDialogCommunicator communicator = new AlertDialogCommunicator(activity);

        communicator.showAlert(7, "Daily bonus", "Collect it now?", "OK", "");
        AlertDialog oneButton = shownDialog();
        assertEquals("Daily bonus", shadowOf(oneButton).getTitle().toString());
        assertEquals("Collect it now?", shadowOf(oneButton).getMessage().toString());
        assertEquals("OK", oneButton.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, oneButton.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        oneButton.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(oneButton.isShowing());
        assertEquals(Collections.singletonList(Arrays.asList("NativeCodeCommunicator", "Callback_AlertWindow", "7")),
                UnityPlayer.sentMessages);

        communicator.showAlert(8, "Quit", "Leave the game?", "Yes", "No");
        AlertDialog twoButtons = shownDialog();
        assertEquals("No", twoButtons.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        twoButtons.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(twoButtons.isShowing());
        // Still one message, so the negative click added none.
        assertEquals(1, UnityPlayer.sentMessages.size());

        // A dialog still open when the next is shown sends its own tag.
        communicator.showAlert(9, "Gift", "Open it?", "OK", "");
        AlertDialog first = shownDialog();
        communicator.showAlert(10, "Quit", "Leave the game?", "Yes", "No");
        shownDialog();
        // The first dialog is answered after id 10 was shown, yet it must still report 9, so the
        // id is held per dialog rather than taken from the latest call. Its message is at index 1
        // because only id 7's message came before it.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("NativeCodeCommunicator", "Callback_AlertWindow", "9"), UnityPlayer.sentMessages.get(1));
    }

    private static AlertDialog shownDialog() {
        // showAlert may post its work to the main thread, so the looper is drained before the
        // latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
