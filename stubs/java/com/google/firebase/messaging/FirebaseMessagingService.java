/*
 * Stand-in for Firebase Messaging 11.x's FirebaseMessagingService: a Service whose subclass (the
 * app's MFirebaseMessagingService, registered in the manifest with an intent filter for
 * "com.google.firebase.MESSAGING_EVENT") receives pushes in onMessageReceived. Started with that
 * action it builds a RemoteMessage from the intent's extras (see RemoteMessage for the keys),
 * calls onMessageReceived on the main thread and then stops itself. This is how a push is handed
 * to the app:
 *   a person:  adb shell am startservice -a com.google.firebase.MESSAGING_EVENT
 *                  -n fenix.team.aln.dehkade/.component.MFirebaseMessagingService
 *                  --es gcm.notification.title "..." --es gcm.notification.body "..."
 *                  --es gcm.notification.sound 1 --es id_push 7 --es action_type ... --es link ...
 *   a test:    Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
 *              push.putExtra("gcm.notification.title", "..."); ... push.putExtra("id_push", "7");
 *              Robolectric.buildService(MFirebaseMessagingService.class, push).create().startCommand(0, 1);
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // This runs on the main thread. The library calls onMessageReceived on a background
            // thread, where blocking work is allowed.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
