/*
 * A small stand-in for JPush (cn.jpush.android.api), written for this project; not the maker's code.
 * The push service itself is outside this app. This keeps the client-side state the app reads and
 * sets: stopped/resumed, the tags, and a registration id made once per install. All of it lives in
 * SharedPreferences, so it holds across restarts as the real client's state does.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_state";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_TAGS_SEQUENCE = "tags_sequence";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the client: makes the registration id on first run. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) Log.d(TAG, "init, registration id " + id);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        if (debugMode) Log.d(TAG, "push resumed");
    }

    /** The id of this install, made once and kept. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** Replaces the tags of this install; sequence identifies the call, as in JPush. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> copy = tags == null ? new HashSet<String>() : new HashSet<>(tags);
        prefs(context).edit()
                .putStringSet(KEY_TAGS, copy)
                .putInt(KEY_TAGS_SEQUENCE, sequence)
                .apply();
        if (debugMode) Log.d(TAG, "tags set (" + sequence + "): " + copy);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
