package fenix.team.aln.dehkade.playercomment;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.danikula.videocache.HttpProxyCacheServer;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.data.Par_Music;

import java.io.IOException;

import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.CHECKPLAY_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.DOPLAY_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.PAUSE_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.PLAY_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.SEEK_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.STARTPLAYER_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.STOPPLAYER_ACTION;

/**
 * Plays the link stored in ClsSharedPreference through a local caching proxy and broadcasts its
 * progress to Dialog_Player.
 */
public class PlayerServiceDialog extends Service implements AudioManager.OnAudioFocusChangeListener {
    String proxyUrl;
    public MediaPlayer mPlayer;
    private AudioManager mAudioManager;
    private HttpProxyCacheServer proxy;
    private ClsSharedPreference sharedPreference;
    /**
     * Both are in milliseconds, as read from MediaPlayer.
     */
    private double timeElapsed = 0, finalTime = 0;
    private Handler durationHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreference = new ClsSharedPreference(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Audio focus is requested when the service is created, and again only for a play after a
        // permanent loss.
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        durationHandler.removeCallbacks(updateSeekBarTime);
        mAudioManager.abandonAudioFocus(this);
        // The caching proxy is this service's own, so it ends with it.
        if (proxy != null) {
            proxy.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service after killing it and deliver a
        // null intent; the dialog that drove it is gone then, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent.getAction().equals(STARTPLAYER_ACTION)) {
            initPlayFile();
        } else if (intent.getAction().equals(PLAY_ACTION)) {
            startPlayStopFile();
        } else if (intent.getAction().equals(PAUSE_ACTION)) {
            startPlayStopFile();
        } else if (intent.getAction().equals(DOPLAY_ACTION)) {
            // The old player is stopped only if it is playing; initPlayFile releases a paused one.
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            initPlayFile();
        } else if (intent.getAction().equals(CHECKPLAY_ACTION)) {
            // Stops the service without sending a pause broadcast, unlike STOPPLAYER_ACTION.
            durationHandler.removeCallbacks(updateSeekBarTime);
            stopForeground(true);
            stopSelf();
        } else if (intent.getAction().equals(SEEK_ACTION)) {
            if (mPlayer != null) {
                // The position is in milliseconds, the same unit as the seek bar range.
                mPlayer.seekTo(intent.getIntExtra("seekchane", 0));
            }
        } else if (intent.getAction().equals(STOPPLAYER_ACTION)) {
            durationHandler.removeCallbacks(updateSeekBarTime);
            // The pause broadcast resets the dialog's icon and seek bar state before the service
            // stops.
            sendPauseIntent();
            stopForeground(true);
            stopSelf();
        }

        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    private void initPlayFile() {
        // The player of an earlier play, or the one that just completed, is released before its
        // replacement.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            proxy = getProxy(PlayerServiceDialog.this);
            if (sharedPreference.getLinkVoiceComment() != null) {
                // The remote link is played through the proxy's local URL so the audio is cached
                // as it streams.
                proxyUrl = proxy.getProxyUrl(sharedPreference.getLinkVoiceComment());
                mPlayer.setDataSource(proxyUrl);
                // prepareAsync() returns at once, so a slow stream does not block the service's
                // main thread; playback starts in onPrepared.
                mPlayer.prepareAsync();

                mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                // When a track finishes it is prepared again and playback starts over, so the
                // comment loops until it is stopped.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (mPlayer!=null && mPlayer.isPlaying()){
                            mPlayer.stop();
                            mPlayer = null;
                        }
                        initPlayFile();
                    }
                });

                // A stream that fails to prepare or play is handled here, as a permanent focus loss
                // is: unhandled, the player would report it as completed and the listener above would
                // start it over without end. A later play starts a new player.
                mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
                        return true;
                    }
                });
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        finalTime = mPlayer.getDuration();
                        timeElapsed = mPlayer.getCurrentPosition();
                        startPlayStopFile();
                    }
                });
            } else {
                Toast.makeText(PlayerServiceDialog.this, "خطا در محتوای فایل", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caps the cache at 1 GiB (1024 * 1024 * 1024 bytes).
     */
    private static HttpProxyCacheServer newProxy(Context ctx) {
        return new HttpProxyCacheServer.Builder(ctx)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    /**
     * Sends a progress broadcast every 100 ms while playing; each toggle to pause or stop removes
     * it.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {
            timeElapsed = mPlayer.getCurrentPosition();
            Par_Music music = new Par_Music();
            music.setProgress((int) timeElapsed);
            music.setTotalTime(finalTime);
            music.setCurrentTime(timeElapsed);
            sendIntent(music);
            durationHandler.postDelayed(this, 100);
        }
    };

    private void startPlayStopFile() {
        // After a permanent focus loss released the player, a play asks for focus again and
        // starts a new player.
        if (mPlayer == null) {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            initPlayFile();
            return;
        }
        // Toggles: a playing player is paused and its updates stop; otherwise it starts and the
        // updates begin.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            durationHandler.removeCallbacks(updateSeekBarTime);
            sendPauseIntent();
        } else {
            mPlayer.start();
            // An immediate broadcast so the dialog updates before the first 100 ms tick. Updates
            // still posted from the track before a loop are removed, so only one series runs.
            sendIntent(getDetailforSerMusic());
            durationHandler.removeCallbacks(updateSeekBarTime);
            durationHandler.postDelayed(updateSeekBarTime, 100);
        }
    }

    private void sendIntent(Par_Music music) {
        Intent intent = new Intent("player_string_dialog");
        intent.putExtra("musicpl", music);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendPauseIntent() {
        Intent intent = new Intent("pause_string_dialog");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private Par_Music getDetailforSerMusic() {
        timeElapsed = mPlayer.getCurrentPosition();
        Par_Music music = new Par_Music();
        music.setProgress((int) timeElapsed);
        music.setTotalTime(finalTime);
        music.setCurrentTime(timeElapsed);
        return music;
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /**
     * Creates the proxy once and reuses it for later plays in the same service instance.
     */
    public HttpProxyCacheServer getProxy(Context context) {
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }


    /**
     * False while playback is paused by a transient focus loss, so that a focus gain resumes it.
     */
    boolean keepPausedOnFocusGain = true;

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only a player paused by AUDIOFOCUS_LOSS_TRANSIENT; one the user paused
                // stays paused. A ducked player gets its full volume back.
                if (!mPlayer.isPlaying() && !keepPausedOnFocusGain) {
                    mPlayer.start();
                    keepPausedOnFocusGain = true;
                }
                mPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // On a permanent loss the player is released and set to null and its updates stop,
                // so a later play needs a new start (see startPlayStopFile).
                mAudioManager.abandonAudioFocus(this);
                if (mPlayer.isPlaying())
                    mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                durationHandler.removeCallbacks(updateSeekBarTime);
                sendPauseIntent();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    keepPausedOnFocusGain = false;
                } else {
                    keepPausedOnFocusGain = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking lowers this player only; AUDIOFOCUS_GAIN restores its volume.
                mPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

}
