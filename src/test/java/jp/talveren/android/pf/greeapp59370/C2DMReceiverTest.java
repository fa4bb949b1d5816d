/*
 * Checks that C2DMReceiver forwards registration, message and error events to the GreeReceiver
 * object in Unity, with each payload JSON-encoded. It also checks that, with no player running, a
 * failed send does not escape the receiver.
 */
package jp.talveren.android.pf.greeapp59370;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class C2DMReceiverTest {
    @Test
    public void eventsReachGreeReceiverJsonQuotedAndNoPlayerIsLogged() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        UnityPlayer.sentMessages.clear();
        C2DMReceiver receiver = new C2DMReceiver();

        receiver.onRegistered(activity, "reg-1");
        receiver.onMessage(activity, new Intent().putExtra("text", "Say \"hi\"").putExtra("badge", 3));
        receiver.onError(activity, "SERVICE_NOT_AVAILABLE");

        List<List<String>> sent = UnityPlayer.sentMessages;
        assertEquals(Arrays.asList("GreeReceiver", "OnRegistered", "\"reg-1\""), sent.get(0));
        assertEquals(Arrays.asList("GreeReceiver", "OnError", "\"SERVICE_NOT_AVAILABLE\""), sent.get(2));
        assertEquals(Arrays.asList("GreeReceiver", "OnMessage"), sent.get(1).subList(0, 2));
        // The message payload is a JSON string whose content is a JSON object of the intent
        // extras, so Gson unwraps it first. Here it holds exactly text and badge, with the quotes
        // in text intact and badge still the integer 3.
        JSONObject extras = new JSONObject(new Gson().fromJson(sent.get(1).get(2), String.class));
        assertEquals(2, extras.length());
        assertEquals("Say \"hi\"", extras.getString("text"));
        assertEquals(3, extras.get("badge"));

        UnityPlayer.currentActivity = null;
        receiver.onError(activity, "AUTHENTICATION_FAILED");
        // With currentActivity null the stub throws UnsatisfiedLinkError; the call must return
        // normally and record nothing.
        assertEquals(3, sent.size());
    }
}
