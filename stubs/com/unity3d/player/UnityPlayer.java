/*
 * Stand-in for the Unity engine's UnityPlayer, which a Unity build brings: only the members that the
 * plug-in uses. UnitySendMessage records each message for a caller to read back.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnityPlayer {
    /** The Activity that Unity runs in; null while no player is running. */
    public static Activity currentActivity;

    /** Each message sent, as gameObject, method and message, oldest first. */
    public static final List<List<String>> sentMessages = new ArrayList<List<String>>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // The real call is native, and fails this way while Unity's library is not loaded.
        if (currentActivity == null) {
            throw new UnsatisfiedLinkError("No Unity player is running");
        }
        // The real UnitySendMessage delivers the message to the named GameObject; this one only
        // records it for the tests to read.
        sentMessages.add(Arrays.asList(gameObject, method, message));
    }
}
