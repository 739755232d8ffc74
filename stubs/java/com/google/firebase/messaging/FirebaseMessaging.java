/*
 * Stand-in for Firebase Messaging 11.x's FirebaseMessaging: getInstance().subscribeToTopic(topic)
 * records the topic in the set "topics" of the app's SharedPreferences "firebase_stub" (where a
 * test can read the subscriptions). There is no FirebaseApp here: the application context is the
 * process's current Application (android.app.ActivityThread.currentApplication()). Pushes reach the
 * app through FirebaseMessagingService, see there.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final String PREFS = "firebase_stub";
    private static final String KEY_TOPICS = "topics";

    private final SharedPreferences prefs;

    private FirebaseMessaging(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Bound to the current Application each time, so a new Application (a new test) is seen. */
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(currentApplication());
    }

    /**
     * Any topic string is recorded. The library throws IllegalArgumentException for a name outside
     * [a-zA-Z0-9-_.~%]{1,900}.
     */
    public void subscribeToTopic(String topic) {
        synchronized (FirebaseMessaging.class) {
            // The set returned by getStringSet must not be changed in place.
            Set<String> topics = new HashSet<>(prefs.getStringSet(KEY_TOPICS, new HashSet<String>()));
            topics.add(topic);
            prefs.edit().putStringSet(KEY_TOPICS, topics).commit();
        }
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("FirebaseMessaging used before the Application exists");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No current Application", e);
        }
    }
}
