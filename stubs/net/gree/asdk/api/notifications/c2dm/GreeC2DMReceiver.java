/*
 * Stand-in for the GREE SDK's push receiver, which the GREE SDK brings: the three methods that
 * C2DMReceiver calls through super, doing nothing.
 */
package net.gree.asdk.api.notifications.c2dm;

import android.content.Context;
import android.content.Intent;

public class GreeC2DMReceiver {
    public void onRegistered(Context context, String registrationId) {
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onError(Context context, String errorId) {
    }
}
