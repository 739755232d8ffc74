/*
 * Exercises a training's review flow under Robolectric against a stub backend started per test,
 * with a logged-in session, a created database, mounted external storage and granted audio and
 * storage permissions. Screens are chained by taking each started activity's intent from the
 * previous screen's shadow and building the next activity from it, and every tap goes through
 * click, which then drains the main looper. Voice takes are faked by writing
 * voices/tiket_voice.mp3 directly between the record and pause taps. The comment player service is
 * driven through ShadowMediaPlayer's media info, whose duration and preparation delay set how
 * playback behaves, and through the service's own start and audio focus callbacks.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.playercomment.Dialog_Player;
import fenix.team.aln.dehkade.playercomment.PlayerConstans;
import fenix.team.aln.dehkade.playercomment.PlayerServiceDialog;

import stub.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A training's reviews: sending a text and a voice review, listing them, and playing the voice. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /**
     * The stub backend; answerStatus and dropAfter make chosen endpoints fail.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Robo.startServer();
        // Mounted so the recorder can write its take under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new DbAdapter(RuntimeEnvironment.getApplication()).createDatabase(); // as Act_Main does at start
        // The app's own session; reviews posted by post() use seed-token-user-2 instead, as
        // another user's would.
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "09120000001");
        // Granted up front so recorder and player run without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textAndVoiceReviewsAreListedAndTheVoicePlays() throws Exception {
        // The training screen's reviews entry opens its reviews.
        final Act_Train_Single train = Robolectric.buildActivity(Act_Train_Single.class,
                new Intent().putExtra("id_training", 1).putExtra("type_train", "all")).setup().get();
        click(train.findViewById(R.id.ll_discus));
        // The started intent is only recorded, so the test builds the reviews screen from it
        // itself.
        Intent toReviews = shadowOf(train).getNextStartedActivity();
        assertEquals(Act_Review_Single_Train.class.getName(), toReviews.getComponent().getClassName());

        // A text review.
        Act_Review_Single_Train reviews = Robolectric.buildActivity(Act_Review_Single_Train.class, toReviews).setup().get();
        // Goes through the add button and the chooser; cv_text picks a text review.
        Act_UploadComment text = openUpload(reviews, R.id.cv_text);
        ((EditText) text.findViewById(R.id.edtComment)).setText("آموزش ها روشن و کاربردی بود");
        click(text.findViewById(R.id.tvSubmit));
        confirmSent(text);

        // A voice review, recorded in Act_Send_Auido_ticket.
        Act_UploadComment voice = openUpload(reviews, R.id.cv_voice);
        ((EditText) voice.findViewById(R.id.edtComment)).setText("نظر صوتی من");
        // 5000 bytes of value 7, a payload compared byte for byte at the end after it has been
        // uploaded and served back.
        byte[] clip = new byte[5000];
        Arrays.fill(clip, (byte) 7);
        // The size equals the clip length, so the file holds exactly the clip.
        record(voice, clip.length, clip);
        click(voice.findViewById(R.id.tvSubmit));
        confirmSent(voice);

        // Both are listed, the latest first.
        final Act_Review_Single_Train list = Robolectric.buildActivity(Act_Review_Single_Train.class, toReviews).setup().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvReviewSingle);
        // Waits until three rows are laid out, which include the two reviews just sent.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 3, 15000));
        // Row 0 is the voice review, the latest one, and it must carry both its text and its voice
        // label.
        assertTrue(Robo.texts(rv.getChildAt(0)).contains("نظر صوتی من"));
        assertTrue(Robo.texts(rv.getChildAt(0)).contains("صوتی"));
        // Row 1 is the earlier text review.
        assertTrue(Robo.texts(rv.getChildAt(1)).contains("آموزش ها روشن و کاربردی بود"));

        // The voice review opens and plays its uploaded file.
        click(rv.getChildAt(0).findViewById(R.id.rv_itemreview));
        // Tapping the row starts the single review screen, built here from the recorded intent.
        final Act_Review_Single single = Robolectric.buildActivity(Act_Review_Single.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The play box shows only after the review has loaded.
        assertTrue(Robo.idleUntil(() -> single.findViewById(R.id.llPlayVoice).getVisibility() == View.VISIBLE, 15000));
        click(single.findViewById(R.id.rlPlayVoice));
        Dialog_Player player = Robolectric.buildActivity(Dialog_Player.class, shadowOf(single).getNextStartedActivity()).setup().get();
        click(player.findViewById(R.id.fab_play));
        // The play tap starts the player service; the recorded intent is used to build the service
        // by hand.
        Intent play = shadowOf(player).getNextStartedService();
        // A 5000 ms track whose preparation delay is 0, so it plays as soon as it is prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerServiceDialog service = Robolectric.buildService(PlayerServiceDialog.class, play).create().startCommand(0, 1).get();
        assertTrue(service.mPlayer.isPlaying());
        // The voice link the screens stored in shared preferences, which the service plays.
        String link = new ClsSharedPreference(service).getLinkVoiceComment();
        assertTrue(link, link.contains("/panel/public/uploads/voice/"));
        // The player is expected to play the local caching proxy's URL for the link, not the link
        // itself.
        String source = service.getProxy(service).getProxyUrl(link);
        // toDataSource wraps the string as Robolectric records a setDataSource(String) call.
        assertEquals(DataSource.toDataSource(source), shadowOf(service.mPlayer).getDataSource());
        // The proxy must answer with the uploaded clip, which closes the upload and playback round
        // trip.
        assertArrayEquals(clip, fetch(source));
    }

    @Test
    public void emptyTextReviewIsRefused() throws Exception {
        Act_UploadComment text = Robolectric.buildActivity(Act_UploadComment.class,
                new Intent().putExtra("id_train", 1).putExtra("type_review", "txt")).setup().get();
        click(text.findViewById(R.id.tvSubmit));
        // The condition never holds, so this just lets 300 ms of work run before checking.
        Robo.idleUntil(() -> false, 300);
        assertEquals("لطفا متن پیام خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        // No dialog means nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVoiceRowBelowTextRowsShowsItsPlayBox() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Six voice reviews first and six text ones after, so with the latest first the voice
            // rows sit below the text rows.
            post("submitreview", "token=seed-token-user-2&id_training=1&type=voice&content=voice" + i + "&link=files/answer_d1.wav&size=10");
        }
        for (int i = 0; i < 6; i++) {
            post("submitreview", "token=seed-token-user-2&id_training=1&type=txt&content=text" + i + "&link=&size=0");
        }
        final Act_Review_Single_Train list = Robolectric.buildActivity(Act_Review_Single_Train.class,
                new Intent().putExtra("id_training", 1)).setup().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvReviewSingle);
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > 0, 15000));
        // Scrolls far enough to reach the lower rows, then idles so the newly shown rows are laid
        // out and bound.
        rv.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        int voices = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (Robo.texts(row).contains("صوتی")) {
                voices++;
                // Every voice row on screen after the scroll must show its play box.
                assertEquals(View.VISIBLE, row.findViewById(R.id.rl_typefile).getVisibility());
            }
        }
        // At least one voice row must have been checked, or the loop proved nothing.
        assertTrue(voices > 0);
    }

    @Test
    public void aRefusedVoiceClipIsNotSentInPlaceOfTheEarlierOne() throws Exception {
        Act_UploadComment voice = Robolectric.buildActivity(Act_UploadComment.class,
                new Intent().putExtra("id_train", 1).putExtra("type_review", "voice")).setup().get();
        byte[] clip = new byte[5000];
        // A first take of 5000 bytes, within the limit.
        record(voice, clip.length, clip);
        // A second take over the limit replaces the first one's file.
        record(voice, 10000001, null);
        click(voice.findViewById(R.id.tvSubmit));
        // The submit must be refused with the file prompt rather than sending the earlier take.
        assertEquals("فایل مورد نظر خود را انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        // Gives any upload a second to show its dialog before checking that none appeared.
        Robo.idleUntil(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playingWithoutARecordedClipDoesNotCrash() {
        // As on a device: a missing file fails setDataSource, and a player used out of its state
        // errs.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The recorder's fixed output path, the same file record() writes.
        File take = new File(Environment.getExternalStorageDirectory(), "voices/tiket_voice.mp3");
        // Makes setDataSource on that path throw FileNotFoundException, as a missing file would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(take.getAbsolutePath()), new FileNotFoundException(take.getPath()));
        Act_Send_Auido_ticket recorder = Robolectric.buildActivity(Act_Send_Auido_ticket.class).setup().get();
        // Record then pause without writing the file, so the take does not exist.
        click(recorder.findViewById(R.id.rl_record));
        click(recorder.findViewById(R.id.rl_pause));
        assertFalse(take.exists());
        click(recorder.findViewById(R.id.rl_play));
        // After the failed source the recorder must keep no player.
        assertNull(recorder.mediaPlayer);
        // The play button still answers.
        click(recorder.findViewById(R.id.rl_play));
        // A second tap must not claim that playback is running.
        assertNotEquals("در حال پخش می باشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheRecorderReleasesItsRecorderAndPlayer() throws Exception {
        // Left while recording.
        ActivityController<Act_Send_Auido_ticket> recording = Robolectric.buildActivity(Act_Send_Auido_ticket.class).setup();
        click(recording.get().findViewById(R.id.rl_record));
        // The private recorder, read by field name to check its state.
        MediaRecorder mic = ReflectionHelpers.getField(recording.get(), "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(mic).getState());
        // Walks the lifecycle as leaving the screen does; the recorder must end released.
        recording.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(mic).getState());

        // Left while playing the take back.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<Act_Send_Auido_ticket> playing = Robolectric.buildActivity(Act_Send_Auido_ticket.class).setup();
        click(playing.get().findViewById(R.id.rl_record));
        click(playing.get().findViewById(R.id.rl_pause));
        click(playing.get().findViewById(R.id.rl_play));
        // The player of the take, read directly to check it is released on leaving.
        MediaPlayer player = playing.get().mediaPlayer;
        assertTrue(player.isPlaying());
        playing.pause().stop().destroy();
        // END is the state a player reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aLoopingCommentReleasesEachFinishedPlayerAndAllWhenTheServiceEnds() {
        // A one-element array so the anonymous receiver can count, since captured locals must be
        // effectively final.
        final int[] ticks = new int[1];
        // Counts the service's "player_string_dialog" local broadcasts, its progress updates.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks[0]++;
            }
        }, new IntentFilter("player_string_dialog"));
        // A 1000 ms track, so it ends within the next 1050 ms.
        ServiceController<PlayerServiceDialog> controller = playComment(new ShadowMediaPlayer.MediaInfo(1000, 0));
        PlayerServiceDialog service = controller.get();
        MediaPlayer first = service.mPlayer;
        assertTrue(first.isPlaying());

        // The track ends and plays again with a new player; the finished one is released, and
        // one series of progress updates runs, every 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        // After the first end a new player plays and the finished one is released.
        assertTrue(service.mPlayer != first && service.mPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // Reset so only the next 500 ms are counted.
        ticks[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At one update every 100 ms, 500 ms allows at most 5; a second running series would go
        // past that.
        assertTrue("updates: " + ticks[0], ticks[0] <= 5);

        // The service ends: its player, its caching proxy, its updates and its audio focus go.
        MediaPlayer second = service.mPlayer;
        // Any URL from the proxy carries its port, which the check below connects to.
        int proxyPort = Uri.parse(service.getProxy(service).getProxyUrl("https://media-server.example/")).getPort();
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        // A ConnectException means nothing listens on the port any more, so the proxy has closed.
        assertTrue(Robo.idleUntil(() -> {
            try (Socket ignored = new Socket("127.0.0.1", proxyPort)) {
                return false;
            } catch (ConnectException closed) {
                return true;
            }
        }, 2000));
        // The service itself was the focus listener and must have given focus up.
        assertEquals(service, shadowOf(audioManager()).getLastAbandonedAudioFocusListener());
        ticks[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No updates may arrive after the service is destroyed.
        assertEquals(0, ticks[0]);
    }

    @Test
    public void aSlowCommentStreamDoesNotHoldTheMainThread() {
        long before = SystemClock.uptimeMillis();
        PlayerServiceDialog service = playComment(new ShadowMediaPlayer.MediaInfo(5000, 3000)).get();
        // An unchanged clock shows starting did not wait out the 3000 ms preparation on the main
        // thread.
        assertEquals(before, SystemClock.uptimeMillis());
        // Once the 3000 ms pass, preparation completes and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void aCommentStreamThatFailsToPrepareIsNotStartedOverUntilTheNextPlay() {
        // A negative preparation delay keeps preparation from completing by itself, so the error
        // below is what ends it.
        PlayerServiceDialog service = playComment(new ShadowMediaPlayer.MediaInfo(5000, -1)).get();
        MediaPlayer failed = service.mPlayer;
        // MEDIA_ERROR_IO as the extra reports an I/O failure.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(failed).getState());
        // After the error the service must drop its player and not retry by itself.
        assertEquals(null, service.mPlayer);

        // The next play prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // PAUSE_ACTION is the play toggle; with no player it must start playback anew.
        service.onStartCommand(new Intent(service, PlayerServiceDialog.class).setAction(PlayerConstans.ACTION.PAUSE_ACTION), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void aPermanentFocusLossStopsTheCommentAndALaterPlayStartsItAgain() {
        PlayerServiceDialog service = playComment(new ShadowMediaPlayer.MediaInfo(5000, 0)).get();
        MediaPlayer first = service.mPlayer;
        // A permanent loss must stop and release the player.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The dialog's play button sends its toggle.
        service.onStartCommand(new Intent(service, PlayerServiceDialog.class).setAction(PlayerConstans.ACTION.PAUSE_ACTION), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle then starts a new player.
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void duckingLowersTheCommentNotTheDeviceVolume() {
        PlayerServiceDialog service = playComment(new ShadowMediaPlayer.MediaInfo(5000, 0)).get();
        // The device's music volume before ducking, which ducking must leave as it is.
        int volume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(volume, audioManager().getStreamVolume(AudioManager.STREAM_MUSIC));
        // Ducking lowers only this player's own volume.
        assertTrue(shadowOf(service.mPlayer).getLeftVolume() < 1.0f);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus restores the player's volume to exactly 1.0.
        assertEquals(1.0f, shadowOf(service.mPlayer).getLeftVolume(), 0f);
        assertTrue(service.mPlayer.isPlaying());
    }

    @Test
    public void aStickyRestartWithoutAnIntentStopsTheCommentService() {
        // Created but not started, so no command has been handled yet.
        PlayerServiceDialog service = Robolectric.buildService(PlayerServiceDialog.class).create().get();
        // What the system hands a sticky service it restarts after killing it.
        service.onStartCommand(null, 0, 1);
        // The service must stop itself when handed a null intent.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Starts the comment player service on a voice link, as the player dialog's first tap does. */
    private static ServiceController<PlayerServiceDialog> playComment(ShadowMediaPlayer.MediaInfo media) {
        // The service starts with no link in its intent, so the link is put where it reads it, in
        // shared preferences.
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .setLinkVoiceComment("https://media-server.example/panel/public/uploads/voice/answer_d1.wav");
        // Every data source gets this media info until another provider is set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> media);
        // STARTPLAYER_ACTION is the first play's start command.
        return Robolectric.buildService(PlayerServiceDialog.class,
                new Intent().setAction(PlayerConstans.ACTION.STARTPLAYER_ACTION)).create().startCommand(0, 1);
    }

    private static AudioManager audioManager() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    /** A server failing with an HTTP error shows the retry view, and retry then shows the review. */
    @Test
    public void aFailingReviewShowsRetry() throws Exception {
        // Every reviewsingle call answers 500 until the status is set back.
        server.answerStatus("/api/v1/reviewsingle", 500);
        final Act_Review_Single single = Robolectric.buildActivity(Act_Review_Single.class,
                new Intent().putExtra("id_review", 1)).setup().get();
        // The loading view hides once the failed request has finished.
        assertTrue(Robo.idleUntil(() -> single.findViewById(R.id.rlLoading).getVisibility() == View.GONE, 15000));
        assertEquals(View.VISIBLE, single.findViewById(R.id.rlRetry).getVisibility());
        // Status 0 is set back so the retry gets a normal answer.
        server.answerStatus("/api/v1/reviewsingle", 0);
        click(single.findViewById(R.id.tvAll_tryconnection));
        assertTrue(Robo.idleUntil(() -> single.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        // The seeded review's text must show in the main view.
        assertTrue(Robo.texts(single.findViewById(R.id.llMain)).contains("دوره بسیار کاربردی بود، ممنون."));
    }

    /** Retry after a failing first page lists the reviews; a later page that fails keeps them. */
    @Test
    public void reviewsKeepTheirRowsWhenALaterPageFails() throws Exception {
        // Ten text reviews, enough to fill a first page.
        for (int i = 0; i < 10; i++) {
            post("submitreview", "token=seed-token-user-2&id_training=1&type=txt&content=text" + i + "&link=&size=0");
        }
        // the first page fails, the retry's first page is answered, its second page fails
        server.dropAfter("/api/v1/reviewtrainsingle", 2);
        server.answerStatus("/api/v1/reviewtrainsingle", 500);
        final Act_Review_Single_Train list = Robolectric.buildActivity(Act_Review_Single_Train.class,
                new Intent().putExtra("id_training", 1)).setup().get();
        // The failing first page must leave the retry view showing.
        assertTrue(Robo.idleUntil(() -> list.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 15000));
        server.answerStatus("/api/v1/reviewtrainsingle", 0);
        click(list.findViewById(R.id.tvRetry));
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvReviewSingle);
        // The retry's first page must list the ten reviews.
        assertTrue(Robo.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10, 15000));
        // Scrolling to the end asks for the second page, which fails.
        rv.scrollBy(0, 5000);
        // The failure is reported with the server-failure toast.
        assertTrue(Robo.idleUntil(() -> list.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals(View.VISIBLE, list.findViewById(R.id.rlMain).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.pv_loadingbt).getVisibility());
        // The failed page must not remove the rows already listed.
        assertEquals(10, rv.getAdapter().getItemCount());
        // the retry's scroll listener replaced the first one, so a scroll asks for one page
        assertEquals(1, SearchTest.scrollListeners(rv));
    }

    /** A POST to the stub's API, as another user's app would send it. */
    private static void post(String endpoint, String form) throws Exception {
        // Opened without Proxy.NO_PROXY, unlike fetch, so it takes the default route the app's
        // requests take.
        HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/api/v1/" + endpoint).openConnection();
        // Enabling output makes this a POST with a form body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The JSON answer must report success, or the seeding failed.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"success\":1"));
        }
    }

    /** Records a clip of the size in Act_Send_Auido_ticket and hands it back to the upload screen. */
    private static void record(Act_UploadComment upload, long size, byte[] clip) throws Exception {
        // The add-voice button starts the recorder.
        click(upload.findViewById(R.id.tvAddVoice));
        Intent toRecord = shadowOf(upload).getNextStartedActivity();
        Act_Send_Auido_ticket recorder = Robolectric.buildActivity(Act_Send_Auido_ticket.class, toRecord).setup().get();
        click(recorder.findViewById(R.id.rl_record));
        // What the microphone would have recorded.
        try (RandomAccessFile out = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "voices/tiket_voice.mp3"), "rw")) {
            // setLength sets the file's size; with a null clip nothing is written, so the file is
            // just that long.
            out.setLength(size);
            if (clip != null) out.write(clip);
        }
        click(recorder.findViewById(R.id.rl_pause));
        // Sending finishes the recorder with its result.
        click(recorder.findViewById(R.id.rl_send_voice));
        assertTrue(recorder.isFinishing());
        // Delivers the recorder's result to the upload screen as onActivityResult would.
        shadowOf(upload).receiveResult(toRecord, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
    }

    private static Act_UploadComment openUpload(Act_Review_Single_Train reviews, int kind) {
        // The add button starts the chooser for the review's kind.
        click(reviews.findViewById(R.id.fabsubmit));
        Act_Choose_Review choose = Robolectric.buildActivity(Act_Choose_Review.class,
                shadowOf(reviews).getNextStartedActivity()).setup().get();
        // kind is the view id of the chosen card, cv_text or cv_voice.
        click(choose.findViewById(kind));
        return Robolectric.buildActivity(Act_UploadComment.class, shadowOf(choose).getNextStartedActivity()).setup().get();
    }

    /** Waits for the "sent" dialog and confirms it, which closes the screen. */
    private static void confirmSent(Activity upload) {
        assertTrue(Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog sent = ShadowDialog.getLatestDialog();
        // Confirming must close the upload screen.
        click(sent.findViewById(R.id.btn_dialog_ok));
        assertTrue(upload.isFinishing());
        // Cleared so the next wait looks for a new dialog, not this one.
        ShadowDialog.reset();
    }

    /** The bytes the player's source answers, fetched without the test's http proxy. */
    private static byte[] fetch(String url) throws Exception {
        // Connects straight to the local proxy that serves the player's source.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A tap, then the main looper run, as after a real tap (ButterKnife takes the next one only then). */
    private static void click(View view) {
        // performClick returns true only when a listener handled the tap.
        assertTrue(view.performClick());
        // Runs the posted work the tap queued before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
