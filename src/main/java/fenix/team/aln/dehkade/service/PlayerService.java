/*
 * Plays downloaded course audio files in a foreground Android service that is driven by intent
 * actions sent to onStartCommand. Each action loads a file record from DbAdapter into
 * item_player_current, by explicit id, by next or previous position within its course, or as the
 * course's default, and initPlayFile then builds a MediaPlayer for that file on disk. While
 * playback runs, a Handler runnable broadcasts a Par_Music snapshot every 100 ms through
 * LocalBroadcastManager, and pause, status and deletion are reported on other broadcast actions.
 * Audio focus callbacks pause, resume or duck the player and gate the ticker through
 * playbackAllowed. The ongoing notification is rebuilt after state changes, and its buttons send
 * prev, play, next and stop actions back to this same service.
 */
package fenix.team.aln.dehkade.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import fenix.team.aln.dehkade.Act_PlayFile;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.UtilesPlayer;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_Music;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.io.File;

public class PlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Null until a file has been loaded; initPlayFile releases and clears any previous instance
     * before it creates the next one, so at most one player is held at a time.
     */
    public MediaPlayer mPlayer;

    /**
     * Created in the constructor with the no-argument Handler, so it is bound to the looper of the
     * thread that builds the service and the ticker runs on that thread.
     */
    private Handler durationHandler;
    /**
     * Both are in milliseconds, taken from getCurrentPosition and getDuration; finalTime is read
     * once per file in initPlayFile and reused in every snapshot.
     */
    private double timeElapsed = 0, finalTime = 0;
    private AudioManager mAudioManager;
    private Notification notification;
    /**
     * Course id taken from the latest intent; 0 means none was given, and the next action and the
     * completion listener then fall back to the id stored in sharedPreference.
     */
    private int class_id_intent;
    /**
     * Record of the file currently loaded; most actions call its getters without a null check, so
     * they rely on an earlier start, init or prev/next action having loaded a file.
     */
    private Obj_File item_player_current;
    /**
     * Recreated at the start of every onStartCommand call; each query helper opens it, runs one
     * lookup and closes it again.
     */
    private DbAdapter dbInst;
    /**
     * Music stream volume saved when ducking starts; 0 means there is nothing to restore when
     * focus returns.
     */
    private int media_current_volume;
    private ClsSharedPreference sharedPreference;

    /**
     * Self-rescheduling ticker: each run posts itself again 100 ms later, but only while mPlayer
     * is non-null and playbackAllowed is true, so once either fails the chain ends until something
     * posts it again. Ten seconds of playback therefore gives about 100 "player_string"
     * broadcasts.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            if (mPlayer != null) {
                if (playbackAllowed) {
                    //get current position
                    timeElapsed = mPlayer.getCurrentPosition();
                    // Builds the same snapshot as getDetailforSerMusic, with the file id placed in
                    // both the file-id and current-file-id fields.
                    Par_Music obj_mp = new Par_Music();
                    obj_mp.setProgress((int) timeElapsed);
                    obj_mp.setTotalTime(finalTime);
                    obj_mp.setCurrentTime(timeElapsed);
                    obj_mp.setFile_id(item_player_current.getId());
                    obj_mp.setId_current_file(item_player_current.getId());
                    obj_mp.setFile_name(item_player_current.getName());
                    obj_mp.setFile_img(item_player_current.getImg());
                    obj_mp.setFile_description(item_player_current.getDescription());
                    sendIntent(obj_mp);

                    //repeat yourself that again in 100 miliseconds
                    durationHandler.postDelayed(this, 100);
                }

            }
        }
    };
    /**
     * Cleared only by audio focus loss while playing, and set again when focus returns or playback
     * is started. While it is false, the ticker stops rescheduling.
     */
    boolean playbackAllowed = true;

    public PlayerService() {
        durationHandler = new Handler();
    }

    /**
     * Only reachable on API 26 and above, where showNotification calls it before each post, so the
     * channel is created again for every notification refresh.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Reloads the current record by its own id; repeat-one uses it so that the same file is played
     * again with freshly read data.
     */
    private void getCurrentFile() {
        dbInst.open();
        int idFile = item_player_current.getId();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(idFile);
        dbInst.close();
    }

    /**
     * Needs a non-null mPlayer, and as a side effect updates timeElapsed to the current position
     * before building the snapshot.
     */
    private Par_Music getDetailforSerMusic() {
        timeElapsed = mPlayer.getCurrentPosition();
        Par_Music obj_mp = new Par_Music();
        obj_mp.setProgress((int) timeElapsed);
        obj_mp.setTotalTime(finalTime);
        obj_mp.setCurrentTime(timeElapsed);
        obj_mp.setFile_id(item_player_current.getId());
        obj_mp.setId_current_file(item_player_current.getId());
        obj_mp.setFile_name(item_player_current.getName());
        obj_mp.setFile_img(item_player_current.getImg());
        obj_mp.setFile_description(item_player_current.getDescription());
        return obj_mp;
    }

    /**
     * Loads the exact record asked for by an intent's "idfile" extra.
     */
    private void getDoPlayeFile(int idFile) {
        dbInst.open();
        item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(idFile);
        dbInst.close();
    }

    /**
     * Asks for the file after the current one using its id, sort and course. A result of 0 is
     * treated as "no next file", and the record comes from Select_Item_Play_File(class_id_intent)
     * instead; for example, when id 7 is the last file of course 2, the course's default file is
     * loaded, which wraps playback around.
     */
    private void getNextFile() {
        dbInst.open();
        int idFile_Next = dbInst.Player_NextFile(item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());
        if (idFile_Next != 0) {
            item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(idFile_Next);
        } else {
            item_player_current = dbInst.Select_Item_Play_File(class_id_intent);
        }
        dbInst.close();
    }

    /**
     * Used when a start action has no file id, so the choice of file depends only on
     * class_id_intent.
     */
    private void getPlayeFile() {
        dbInst.open();
        item_player_current = dbInst.Select_Item_Play_File(class_id_intent);
        dbInst.close();
    }

    /**
     * Mirror of getNextFile, but when Player_BeforeFile returns 0 the fallback uses the current
     * item's own course id with the ASC query rather than class_id_intent.
     */
    private void getPreviewFile() {
        dbInst.open();
        int idFile_Pre = dbInst.Player_BeforeFile(item_player_current.getId(), item_player_current.getSort(), item_player_current.getId_course());
        if (idFile_Pre != 0) {
            item_player_current = dbInst.SELECT_ITEM_DOWNLOAD(idFile_Pre);
        } else {
            item_player_current = dbInst.Select_Item_Play_File_ASC(item_player_current.getId_course());
        }
        dbInst.close();
    }

    // init file play
    private void initPlayFile() {
        // The on-disk name is derived from the item's token through Global.namefileEncrtput. The
        // previous player is released first. If the file is absent or cannot be played, no player
        // is created, the database row is deleted and "delete_string" is broadcast instead.
        File file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(item_player_current.getToken()));
        // The old player is released even when the new file later turns out to be missing, so a
        // failed load leaves mPlayer null.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Short-circuit order means MediaPlayer.create runs only when the file exists; create
        // returns null when the media cannot be prepared, and that case falls into the same delete
        // branch as a missing file.
        if (file.exists() && (mPlayer = MediaPlayer.create(this, Uri.parse(Global.GET_DIRECTORY_FILE + "/" + Global.namefileEncrtput(item_player_current.getToken())))) != null) {
            mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            // Runs when a file ends. The player is stopped and released here only if it still
            // reports playing; otherwise the following initPlayFile or onDestroy releases it.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                        }
                    }
                    // Completion can happen long after the intent that set the course, so a
                    // missing course id is taken from the stored preference before the next file
                    // is chosen.
                    if (class_id_intent == 0)
                        class_id_intent = sharedPreference.getIdClassCurrent();
                    // Repeat-one reloads the same record and any other mode that is not off
                    // advances with wrap-around; with repeat off the preferences are reset to
                    // repeat-all, the ticker is stopped, the service ends and the player screen is
                    // closed.
                    if (!sharedPreference.get_repeat_off()) {
                        if (sharedPreference.get_repeat_one()) {
                            getCurrentFile();
                        } else {
                            getNextFile();
                        }
                        initPlayFile();
                    } else {
                        sharedPreference.set_repeat_all(true);
                        sharedPreference.set_repeat_one(false);
                        sharedPreference.set_repeat_off(false);
                        durationHandler.removeCallbacks(updateSeekBarTime);
                        stopForeground(true);
                        stopSelf();
                        if (Act_PlayFile.getInstance() != null) {
                            Act_PlayFile.getInstance().finish();
                        }
                    }
                }
            });

            // Duration is captured before playback starts so the very first snapshot already
            // carries the total time.
            finalTime = this.mPlayer.getDuration();
            timeElapsed = this.mPlayer.getCurrentPosition();
            // The notification is posted once while the player is still idle, showing the play
            // icon, and startPlayStopFile then starts playback and posts it again with the pause
            // icon.
            showNotification();
            startPlayStopFile();
        } else {
            // Unplayable files are removed from the download table and "delete_string" tells
            // listeners to refresh.
            dbInst.open();
            dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
            dbInst.close();
            Intent intent = new Intent("delete_string");
            //send to berodcast
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    //+++++++++++++++++++ noification device +++++++++++++++++++
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void postNotification(String channel_id) {
        // Builds the custom status-bar layout for API 26 and above; the four button PendingIntents
        // share request code 0 but stay distinct because each one carries a different action.
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.status_bar);

        // Set the default album art into the ImageView
        notificationView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));

        Intent notificationIntent = new Intent(this, Act_PlayFile.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("fenix.team.aln.dehkade.component.action.prev");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0, previousIntent, 0);

        Intent playIntent = new Intent(this, PlayerService.class);
        playIntent.setAction("fenix.team.aln.dehkade.component.action.play");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0, playIntent, 0);

        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("fenix.team.aln.dehkade.component.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0, nextIntent, 0);

        Intent closeIntent = new Intent(this, PlayerService.class);
        closeIntent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0, closeIntent, 0);


        notificationView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);
        notificationView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
        notificationView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
        notificationView.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);

        // The icon reflects the player state at the moment of the call, which is why each pause or
        // start path rebuilds the notification afterwards; mPlayer must be non-null here.
        if (mPlayer.isPlaying()) {
            notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_pause_bar);
        } else {
            notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_play_bar);
        }

        notificationView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());

        // Id 101 is shared with the pre-O branch, so every call replaces the same foreground
        // notification instead of adding a new one.
        notification = new Notification.Builder(Global.getAppContext(), channel_id).build();
        notification.contentView = notificationView;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.icon = R.drawable.ic_music_noti;
        notification.contentIntent = pendingIntent;
        startForeground(101, notification);

    }

    /**
     * Returning null means clients cannot bind; all control goes through started-service intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Focus is requested here, before any file is loaded, and is abandoned again in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new ClsSharedPreference(this);
        class_id_intent = 0;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //audio focus music
        // Request audio focus for playback
        mAudioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Stops and releases any player so a finished service does not keep media resources; the
     * pending ticker is removed by the callers that stop the service.
     */
    @Override
    public void onDestroy() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        mAudioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    /**
     * Dispatches on the intent's action string; an action that matches no branch does nothing.
     * START_REDELIVER_INTENT makes the system redeliver the last intent if the process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // check action for service
        dbInst = new DbAdapter(this);
        // When "idfile" is 0 the course's default file is chosen through getPlayeFile.
        if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.startservicep")) {
            int idFile = intent.getIntExtra("idfile", 0);
            class_id_intent = intent.getIntExtra("course_id", 0);
            if (idFile != 0) {
                getDoPlayeFile(idFile);
            } else {
                getPlayeFile();
            }
            initPlayFile();
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.prev")) {
            class_id_intent = intent.getIntExtra("course_id", 0);
            getPreviewFile();
            //eaze memory
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
            initPlayFile();
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.play")) {
            startPlayStopFile();
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.pause")) {
            startPlayStopFile();
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.pause_channel")) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                Global.isplaying = false;
                mPlayer.pause();
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                showNotification();
            }
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.next")) {
            class_id_intent = intent.getIntExtra("course_id", 0);
            if (class_id_intent == 0)
                class_id_intent = sharedPreference.getIdClassCurrent();
            getNextFile();
            //eaze memory
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
            initPlayFile();
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.init")) {
            int idFile = intent.getIntExtra("idfile", 0);
            class_id_intent = intent.getIntExtra("course_id", 0);
            if (idFile != 0) {
                getDoPlayeFile(idFile);
                //eaze memory
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
                initPlayFile();
            }
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.checkplay")) {
            int idFile = intent.getIntExtra("idfile", 0);
            class_id_intent = intent.getIntExtra("course_id", 0);
            if (idFile != 0) {
                if (idFile == item_player_current.getId()) {
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    stopForeground(true);
                    stopSelf();
                }
            }
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.seek")) {
            if (mPlayer != null) {
                int point_seek = intent.getIntExtra("seekchane", 0);
                mPlayer.seekTo(point_seek);
            }
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.statusid")) {
            if (mPlayer != null) {
                sendStatusIntent(getDetailforSerMusic());
            }
        } else if (intent.getAction().equals("fenix.team.aln.dehkade.component.action.stopservicep")) {
            durationHandler.removeCallbacks(updateSeekBarTime);
            sendPauseIntent();
            stopForeground(true);
            stopSelf();
            if (Act_PlayFile.getInstance() != null) {
                Act_PlayFile.act_playFile.finish();
            }
        }

        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Toggles playback for the current item, first checking that its file still exists on disk; a
     * missing file gets the same delete and broadcast handling as in initPlayFile.
     */
    private void startPlayStopFile() {
        File file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(item_player_current.getToken()));
        if (file.exists()) {
            // Pausing stops the ticker at once and broadcasts "pause_string" so the UI does not
            // wait for a tick that will never come.
            if (mPlayer != null && mPlayer.isPlaying()) {
                Global.isplaying = false;
                mPlayer.pause();
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                showNotification();
            } else {
                Global.isplaying = true;
                if (mPlayer == null) {
                    Intent playIntent = new Intent(this, PlayerService.class);
                    playIntent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                    PendingIntent.getService(this, 0, playIntent, 0);
                } else {

                    // Focus may have been abandoned on a permanent loss, so it is asked for again
                    // and the ticker is allowed to run. One snapshot is sent right away, so
                    // listeners update without waiting for the first tick.
                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    playbackAllowed = true;
                    mPlayer.start();
                    sendIntent(getDetailforSerMusic());
                    //set Progress bar values
                    durationHandler.postDelayed(updateSeekBarTime, 0);
                    showNotification();
                }
            }
        } else {
            // The record is deleted even while a player for it may still be loaded.
            dbInst.open();
            dbInst.DELETE_BYID_DOWNLOAD(item_player_current.getId());
            dbInst.close();
            Intent intent = new Intent("delete_string");
            //send to berodcast
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Channel "4" is used on API 26 and above; older versions build an identical view through
     * NotificationCompat without a channel.
     */
    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("4", "my_chanel");
            postNotification("4");
        } else {

            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.status_bar);

            // Set the default album art into the ImageView
            notificationView.setImageViewBitmap(R.id.status_bar_album_art, UtilesPlayer.getDefaultAlbumArt(this));

            Intent notificationIntent = new Intent(this, Act_PlayFile.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            Intent previousIntent = new Intent(this, PlayerService.class);
            previousIntent.setAction("fenix.team.aln.dehkade.component.action.prev");
            PendingIntent ppreviousIntent = PendingIntent.getService(this, 0, previousIntent, 0);

            Intent playIntent = new Intent(this, PlayerService.class);
            playIntent.setAction("fenix.team.aln.dehkade.component.action.play");
            PendingIntent pplayIntent = PendingIntent.getService(this, 0, playIntent, 0);

            Intent nextIntent = new Intent(this, PlayerService.class);
            nextIntent.setAction("fenix.team.aln.dehkade.component.action.next");
            PendingIntent pnextIntent = PendingIntent.getService(this, 0, nextIntent, 0);

            Intent closeIntent = new Intent(this, PlayerService.class);
            closeIntent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
            PendingIntent pcloseIntent = PendingIntent.getService(this, 0, closeIntent, 0);


            notificationView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);
            notificationView.setOnClickPendingIntent(R.id.status_bar_next, pnextIntent);
            notificationView.setOnClickPendingIntent(R.id.status_bar_prev, ppreviousIntent);
            notificationView.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);

            if (mPlayer.isPlaying()) {
                notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_pause_bar);
            } else {
                notificationView.setImageViewResource(R.id.status_bar_play, R.drawable.ic_play_bar);
            }

            notificationView.setTextViewText(R.id.status_bar_artist_name, item_player_current.getName());

            // Older versions need no channel, and the custom view and ongoing flag are assigned
            // directly on the built notification.
            notification = new NotificationCompat.Builder(this).build();
            notification.contentView = notificationView;
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.icon = R.drawable.ic_music_noti;
            notification.contentIntent = pendingIntent;
            startForeground(101, notification);
        }
    }

    /**
     * Periodic progress broadcast; receivers read the Par_Music snapshot from the "musicpl" extra.
     */
    private void sendIntent(Par_Music par_music) {
        Intent intent = new Intent("player_string");
        //send data file
        intent.putExtra("musicpl", par_music);
        //send to berodcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Carries no extras; receivers only need to know that playback has paused.
     */
    private void sendPauseIntent() {
        Intent intent = new Intent("pause_string");
        //send to berodcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Uses the same "musicpl" extra as sendIntent, but on a separate action so one-off status
     * replies can be told apart from ticks.
     */
    private void sendStatusIntent(Par_Music par_music) {
        Intent intent = new Intent("state_string");
        //send data file
        intent.putExtra("musicpl", par_music);
        //send to berodcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus is asked for in onCreate, so a change can arrive while no player exists.
        if (mPlayer == null) return;
        switch (focusChange) {

            // Resumes only if a focus loss paused playback. If the user had paused and then a
            // transient loss arrived, playbackAllowed was set true, so regaining focus does not
            // restart it. Removing the callbacks before posting keeps two ticker chains from
            // running.
            case (AudioManager.AUDIOFOCUS_GAIN):
                //ready or regranted focus
                if (!mPlayer.isPlaying() && !playbackAllowed) {
                    mPlayer.start();
                    playbackAllowed = true;
                    durationHandler.removeCallbacks(updateSeekBarTime);
                    durationHandler.postDelayed(updateSeekBarTime, 0);
                    showNotification();
                }
                // Undoes both parts of ducking: the player's volume is set back to full, and the
                // saved stream volume is restored once and then cleared.
                mPlayer.setVolume(1.0f, 1.0f); //Or set it to whatever volume you want (Float between 0-1)..
                // This restores the stream volume saved when ducking began, if it was lowered.
                if (media_current_volume > 0) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, media_current_volume, 0);
                    media_current_volume = 0;
                }
                // resume playback
                break;

            // Focus is abandoned here, so startPlayStopFile requests it again before resuming;
            // clearing playbackAllowed ends the ticker on its next run.
            case (AudioManager.AUDIOFOCUS_LOSS):
                // Lost focus for an unbounded amount of time: abandon focus and pause playback
                mAudioManager.abandonAudioFocus(this);
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    playbackAllowed = false;
                    showNotification();
                }
                break;

            // Clearing playbackAllowed marks this pause as focus-driven so that GAIN resumes it; a
            // player that was already paused is left to stay paused.
            case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    playbackAllowed = false;
                } else {
                    playbackAllowed = true;
                }
                break;

            // Saves the stream volume, lowers the system stream by one step and halves the
            // player's volume; GAIN restores both, except that a saved volume of 0 is not written
            // back.
            case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK):
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                media_current_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                mPlayer.setVolume(0.5f, 0.5f); //Or set it to whatever volume you want (Float between 0-1)...

                break;
        }
    }
}
