/*
 * Turns an incoming push message into a system notification. onMessageReceived handles only
 * messages that carry a notification block. It copies the title, body, sound value and the data
 * fields into instance fields, then calls notif with id_push. notif reads those fields and picks
 * the tap action from actionType. It creates the channel on Android O and later and posts the
 * notification under the push id, so a later push with the same id replaces it.
 */
package fenix.team.aln.dehkade.component;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.Act_Main;
import fenix.team.aln.dehkade.Act_Pm;
import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.Act_login;
import fenix.team.aln.dehkade.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class MFirebaseMessagingService extends FirebaseMessagingService {

    private ClsSharedPreference sharedPreference;
    /**
     * Only link gets an initial value; title and body start null. onMessageReceived overwrites all
     * of them for each message.
     */
    String title,body,link = "" ;
    String actionType;
    String trainingType;
    int sound,pushId;
    Context context;

    /**
     * pos is both the notification id and the PendingIntent request code, so different push ids
     * keep separate tap intents. context, sharedPreference and actionType must already be set, and
     * a null actionType makes the switch throw NullPointerException.
     */
    public void notif(int pos){
        NotificationCompat.Builder notification = new NotificationCompat.Builder(MFirebaseMessagingService.this,"\u0627\u0639\u0644\u0627\u0646 \u062f\u0647\u06a9\u062f\u0647");
        notification.setSmallIcon(R.drawable.ic_launcher);
        notification.setContentTitle(title);
        notification.setContentText(body);
        notification.setChannelId("\u0627\u0639\u0644\u0627\u0646 \u062f\u0647\u06a9\u062f\u0647");
        notification.setAutoCancel(true);
        // Only a sound value of exactly 1 turns on the default sound, vibration and lights; any
        // other value posts with no defaults.
        if(sound == 1){
            notification.setDefaults(Notification.DEFAULT_ALL);
            notification.mNotification.ledARGB = Color.GREEN;
        }
        else{
            notification.mNotification.ledARGB = Color.GREEN;
            notification.setDefaults(0);
        }


        // An actionType that matches none of the cases leaves the notification with no content
        // intent.
        switch (actionType) {
            case "close":
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("")), pos));
                break;
            case "linksite":
                if (!link.contains("http://")) {
                    link = "http://" + link;
                }
                URL url = null;

                try {
                    url = new URL(link);
                } catch (MalformedURLException e) {
                    Log.v("myApp", "bad url entered");

                }
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())), pos));
                break;
            case "openapp":
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        new Intent(context, Act_Main.class), pos));
                break;
            case "telegram":
                if (!link.contains("https://")) {
                    link = "http://telegram.me/" + link;
                }
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(link)), pos));
                break;
            case "instagram":
                Uri uri = Uri.parse("http://instagram.com/_u/" + link);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {

                    notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                            likeIng, pos));
                } catch (ActivityNotFoundException e) {
                    notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                            new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + link)), pos));
                }
                break;
            case "training":
                Intent trainingIntent = new Intent(context, Act_Train_Single.class);
                // link must hold a decimal integer id here, or parseInt throws
                // NumberFormatException. The type_training value is passed on unchanged.
                trainingIntent.putExtra("id_training",Integer.parseInt(link));
                trainingIntent.putExtra("type_train",trainingType);
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        trainingIntent, 0));
                break;
            case "course":
                Intent courseIntent = new Intent(context, Act_Course_Single.class);
                // As in the training case, link must parse as an integer course id.
                courseIntent.putExtra("id_course",Integer.parseInt(link));
                notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                        courseIntent, pos));
                break;
            case "message":
                // A logged-in user goes to Act_Pm and anyone else goes to Act_login.
                if(sharedPreference.isLoggedIn()){
                    notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                            new Intent(context, Act_Pm.class), pos));
                }
                else{
                    notification.setContentIntent(PendingIntent.getActivity(MFirebaseMessagingService.this, pos,
                            new Intent(context, Act_login.class), pos));


                }

                break;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later the builder's channel id must match this channel's id. The channel is
        // named after the current message's title, and its vibration is turned off only when sound
        // is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /* Create or update. */
            NotificationChannel channel =
                    new NotificationChannel("\u0627\u0639\u0644\u0627\u0646 \u062f\u0647\u06a9\u062f\u0647",title ,NotificationManager.IMPORTANCE_HIGH);
            if(sound == 0){
                channel.enableVibration(false);
            }
            manager.createNotificationChannel(channel);
        }
        manager.notify(pos, notification.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Data-only messages are ignored.
        if (remoteMessage.getNotification() != null) {
            context=this;
            Map<String, String> map = remoteMessage.getData();

            title =remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            // A numeric sound field is taken as it is; "default" or a sound's name plays the sound,
            // and a message without one is silent.
            try {
                sound = Integer.parseInt(remoteMessage.getNotification().getSound());
            } catch (NumberFormatException e) {
                sound = remoteMessage.getNotification().getSound() == null ? 0 : 1;
            }
            actionType = map.get("action_type");
            link = map.get("link");
            trainingType = map.get("type_training");
            // id_push must be present and numeric, or parseInt throws and nothing is shown.
            pushId = Integer.parseInt(map.get("id_push"));

            sharedPreference = new ClsSharedPreference(context);

            notif(pushId);
        }
    }
}
