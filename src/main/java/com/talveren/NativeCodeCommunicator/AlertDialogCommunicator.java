/*
 * Shows a native Android alert dialog and, when the positive button is pressed, sends the dialog's
 * tag to the Callback_AlertWindow method of Unity's NativeCodeCommunicator object. The dialog has
 * one button when the second label is empty and two otherwise. The second button only closes the
 * dialog and reports nothing.
 */
package com.talveren.NativeCodeCommunicator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AlertDialogCommunicator {

    /**
     * Static, so every instance shares the activity passed to the most recent constructor call,
     * and dialogs are built on it.
     */
    static Activity activity;
    public static final String LOG_TAG = "Manteka Native Communicator";
    public AlertDialogCommunicator(Activity szActivity)
    {
        activity = szActivity;
    }




    /**
     * Holds the tag of the most recent showAlert call. The button handlers use their own captured
     * tag instead, so an older dialog still reports its own tag.
     */
    public int alertTag=0;

    public void showAlert(final int tag,final String title,final String message,final String btn1_str,final String btn2_str )
    {
        // Logs the previous tag, because alertTag is only updated on the next line.
        Log.d(LOG_TAG, "showAlert :"+alertTag);
        alertTag = tag;
        // The dialog is built and shown on the current Unity activity's UI thread, not on the
        // calling thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty btn2_str selects the single-button dialog. A null btn2_str throws
                // NullPointerException here, on the UI thread.
                if(btn2_str.equals(""))
                {
                    AlertDialog dlg = new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(btn1_str, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d(LOG_TAG, "showAlert mPositiveButton() : alertTag :" + tag);
                                    // Sends this dialog's own tag to Unity's NativeCodeCommunicator
                                    // object.
                                    UnityPlayer.UnitySendMessage("NativeCodeCommunicator", "Callback_AlertWindow", String.valueOf(tag));
                                    dialog.dismiss();

                                }
                            })
                            .create();


                    dlg.show();

                }
                else {
                    AlertDialog dlg = new AlertDialog.Builder(activity)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(btn1_str, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Log.d(LOG_TAG, "showAlert positiveButtonListener() : alertTag :" + tag);
                                    UnityPlayer.UnitySendMessage("NativeCodeCommunicator", "Callback_AlertWindow", String.valueOf(tag));
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(btn2_str, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

                    dlg.show();
                }

            }
        });



    }
}
