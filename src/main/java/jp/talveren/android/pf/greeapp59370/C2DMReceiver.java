/*
 * Extends the GREE SDK's C2DM receiver. After the SDK handles each registration, push message and
 * error through super, it also forwards the event to the Unity object GreeReceiver as
 * OnRegistered, OnMessage or OnError.
 */
package jp.talveren.android.pf.greeapp59370;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import net.gree.asdk.api.notifications.c2dm.GreeC2DMReceiver;
import net.gree.vendor.com.google.gson.Gson;

import org.json.JSONObject;

public class C2DMReceiver extends GreeC2DMReceiver {
    private static final String TAG = "C2DMReceiver";
    private static final String RECEIVER = "GreeReceiver";


    @Override
    public void onRegistered(Context context, String registrationId) {
        Log.v(TAG, "onRegistered registraionId = " + registrationId + ", sendMessage!");
        super.onRegistered(context, registrationId);
        sendMessage("OnRegistered", registrationId);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        Log.v(TAG, "onMessage, sendMessage!");
        super.onMessage(context, intent);
        Bundle extras = intent.getExtras();
        // Copies every extra into a map and serializes the map as one JSON object string; for
        // example, a single extra message=hi gives {"message":"hi"}.
        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            jsonMap.put(key, value);
        }

        String message = new JSONObject(jsonMap).toString();

        sendMessage("OnMessage", message);

    }

    @Override
    public void onError(Context context, String errorId) {
        Log.v(TAG, "onError errorId = " + errorId + " , sendMessage!");
        super.onError(context, errorId);
        sendMessage("OnError", errorId);
    }


    private static void sendMessage(String method, String message) {
        Gson gson = new Gson();
        // Gson encodes the string as a JSON string literal, so Unity receives it quoted and
        // escaped. A registration id abc arrives as "abc", and OnMessage's JSON object arrives
        // encoded a second time.
        String json = gson.toJson(message);
        try {
            UnityPlayer.UnitySendMessage(RECEIVER, method, json);
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Unsatisfied link error occurs. Application process may not exit.");
        }
    }
}
