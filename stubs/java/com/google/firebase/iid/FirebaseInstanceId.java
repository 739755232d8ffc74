/*
 * Stand-in for Firebase Instance ID 11.x's FirebaseInstanceId: getInstance().getToken() returns
 * this install's push token, a random UUID made on the first call and kept under "token" in the
 * app's SharedPreferences "firebase_stub". There is no FirebaseApp here: the application context
 * is the process's current Application (android.app.ActivityThread.currentApplication(), which
 * Robolectric also provides). A token refresh is handed to the app with FirebaseInstanceIdService's
 * action, see there.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_stub";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Bound to the current Application each time, so a new Application (a new test) is seen. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(currentApplication());
    }

    /**
     * Never null here, and made at once. The library's getToken() returns null until a token has
     * been fetched in the background.
     */
    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("FirebaseInstanceId used before the Application exists");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No current Application", e);
        }
    }
}
