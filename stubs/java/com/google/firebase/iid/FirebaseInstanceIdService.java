/*
 * Stand-in for Firebase Instance ID 11.x's FirebaseInstanceIdService: a Service whose subclass
 * (the app's MFirebaseInstanceIDService, registered in the manifest with an intent filter for
 * "com.google.firebase.INSTANCE_ID_EVENT") hears of a token refresh in onTokenRefresh. Started
 * with that action it calls onTokenRefresh() on the main thread and then stops itself. This is
 * how a refresh is handed to the app:
 *   a person:  adb shell am startservice -a com.google.firebase.INSTANCE_ID_EVENT
 *                  -n fenix.team.aln.dehkade/.component.MFirebaseInstanceIDService
 *   a test:    Robolectric.buildService(MFirebaseInstanceIDService.class,
 *                  new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
 * The token itself stays what FirebaseInstanceId.getInstance().getToken() returns.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    private static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            // This runs on the main thread. The library calls onTokenRefresh on a background
            // thread.
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
