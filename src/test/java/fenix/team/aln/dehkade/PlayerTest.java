/*
 * Robolectric tests that tap a course page's downloaded file rows and check the player each one
 * opens: voice files through PlayerService and the Act_PlayFile screen, video through
 * Act_VideoPlayer's VideoView, and PDF through a chooser with a FileProvider URI. The framework
 * never runs the service on its own; each test builds it from the intent the activity queued and
 * then passes every later queued intent in with startCommand, counting start ids up from 1, so
 * assertions on mPlayer follow each command. The static helpers read the shadow player's source,
 * the notification title and the progress broadcasts, and press headset keys. A stub server is
 * started before each test and stopped after it.
 */
package fenix.team.aln.dehkade;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import fenix.team.aln.dehkade.adapter.Adapter_List_Files;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.service.PlayerService;
import stub.StubServer;

import static fenix.team.aln.dehkade.CourseTest.local;
import static fenix.team.aln.dehkade.CourseTest.row;
import static fenix.team.aln.dehkade.CourseTest.serverBytes;
import static fenix.team.aln.dehkade.CourseTest.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course's files from its page: voice through PlayerService and Act_PlayFile, video, PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayerTest {

    /**
     * Stub backend for the course and its files; the byte checks compare local copies against
     * serverBytes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before CourseTest.prepare, so that setup runs with the server already up.
        server = Robo.startServer();
        CourseTest.prepare();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server never outlives its test.
        server.stop();
    }

    /**
     * Reads the data source Robolectric's ShadowMediaPlayer recorded for the service's current
     * mPlayer; tests compare it with DataSource.toDataSource of a local file path to tell which
     * track is loaded.
     */
    static DataSource playing(ServiceController<PlayerService> service) {
        return shadowOf(service.get().mPlayer).getDataSource();
    }

    /**
     * Inflates the RemoteViews of the last foreground notification into a throwaway FrameLayout
     * and reads the artist-name TextView, which is where these tests expect the track's title to
     * appear.
     */
    static String notificationName(ServiceController<PlayerService> service) {
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        View view = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((android.widget.TextView) view.findViewById(R.id.status_bar_artist_name)).getText().toString();
    }

    /** Taps a downloaded voice file of the course page; the service it starts runs that command. */
    static ServiceController<PlayerService> play(ActivityController<Act_Course_Single> course, int position) {
        // The click only queues a service intent on the course activity; nothing runs until it is
        // delivered.
        row(course.get().findViewById(R.id.rvListFiles), position).findViewById(R.id.llItem).performClick();
        // The service is built from that queued intent, then created and given it as start id 1,
        // the first command of its life.
        return Robolectric.buildService(PlayerService.class, shadowOf(course.get()).getNextStartedService()).create().startCommand(0, 1);
    }

    /** A key pressed on a headset, as the system hands it to the player screen's media session. */
    static void press(int keyCode) {
        // Two reflective reads reach the MediaSession.Callback the player screen registered: the
        // session's mCallback field, then that object's own mCallback. Global.mMediaSession must
        // therefore come from an Act_PlayFile that has already been set up.
        MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(Global.mMediaSession, "mCallback"), "mCallback");
        // Only an ACTION_DOWN event is sent, with no ACTION_UP after it; whatever the callback
        // does, it queues a service intent that the caller must deliver itself.
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    /** How many progress ticks the service sends while the given time passes. */
    static int ticks(Duration time) {
        // An AtomicInteger lets the anonymous receiver bump a count that a captured local could
        // not be reassigned to.
        AtomicInteger count = new AtomicInteger();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count.incrementAndGet();
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // Every broadcast with the action player_string counts as one progress tick, whatever its
        // extras.
        broadcasts.registerReceiver(receiver, new IntentFilter("player_string"));
        // idleFor moves the main looper's clock forward by the given time and runs each delayed
        // runnable that falls due, so ticks the service schedules repeatedly fire as they would in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Unregistering before returning keeps later ticks out of this count and out of later
        // calls.
        broadcasts.unregisterReceiver(receiver);
        return count.get();
    }

    @Test
    public void freeVoiceFilePlaysPausesAndGoesToTheNext() {
        // Course 3 (free) of training 2: voice files at rows 0 and 3, downloaded before they play.
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        assertTrue(Robo.texts(row(files, 0)).contains("ملکه و کارگرها"));
        // Both voice rows are downloaded first; row 3 is needed so that next has a second voice
        // file to move to.
        CourseTest.download(course, 0);
        CourseTest.download(course, 3);
        // After the download, row 0 shows its downloaded-state label instead of the download
        // prompt.
        assertTrue(Robo.texts(row(files, 0)).contains("پخش فایل"));

        row(files, 0).findViewById(R.id.llItem).performClick();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class,
                shadowOf(course.get()).getNextStartedService()).create().startCommand(0, 1);
        ActivityController<Act_PlayFile> player = Robolectric.buildActivity(Act_PlayFile.class,
                started(course.get(), Act_PlayFile.class)).setup();
        // Called once both the service and the player screen exist.
        CourseTest.running(PlayerService.class);

        assertTrue(service.get().mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(local("files/c3_f1.wav").getPath()), playing(service));
        assertEquals("ملکه و کارگرها", notificationName(service));
        RecyclerView list = player.get().findViewById(R.id.rvPlayeFile_media);
        // The player's list fills asynchronously; it holds only the two voice files, and the first
        // row's indicator shows that it is the one playing.
        assertTrue(Robo.idleUntil(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.indicator).getVisibility() == View.VISIBLE, 5000));
        assertTrue(Robo.texts(list).containsAll(Arrays.asList("ملکه و کارگرها", "تغذیه زنبور")));

        player.get().findViewById(R.id.img_playstop).performClick();
        // The play/stop tap queues a command, and delivering it as start id 2 pauses the current
        // player.
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 2);
        assertFalse(service.get().mPlayer.isPlaying());
        // When playback pauses, the row's indicator is hidden again.
        assertTrue(Robo.idleUntil(() -> list.getChildAt(0).findViewById(R.id.indicator).getVisibility() == View.GONE, 5000));

        player.get().findViewById(R.id.ivPlayeFile_next).performClick();
        // Next moves from c3_f1 to c3_f4, the course's row 3, which is index 1 in the player's
        // two-row list.
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 3);
        assertTrue(service.get().mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(local("files/c3_f4.wav").getPath()), playing(service));
        assertEquals("تغذیه زنبور", notificationName(service));
        assertTrue(Robo.idleUntil(() -> list.getChildAt(1).findViewById(R.id.indicator).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void videoFileOpensThePlayerOnTheServersFile() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 1);
        // Row 1 is the video file; tapping it starts Act_VideoPlayer instead of the voice service.
        row(course.get().findViewById(R.id.rvListFiles), 1).findViewById(R.id.llItem).performClick();

        Act_VideoPlayer video = Robolectric.buildActivity(Act_VideoPlayer.class,
                started(course.get(), Act_VideoPlayer.class)).setup().get();
        ViewGroup player = video.findViewById(R.id.player);
        VideoView view = null;
        // The VideoView is located by scanning the player's children, and the last match wins; if
        // none is found, view stays null and shadowOf fails.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) view = (VideoView) player.getChildAt(i);
        }
        // The video URI's path is turned back into a File so it can be compared with the
        // downloaded copy.
        File source = new File(Uri.parse(shadowOf(view).getVideoURIString()).getPath());
        assertEquals(local("files/c3_f2.mp4"), source);
        // The bytes match the server's file, so the player reads the finished download rather than
        // a partial one.
        assertArrayEquals(serverBytes("files/c3_f2.mp4"), Files.readAllBytes(source.toPath()));
    }

    @Test
    public void pdfFileOpensAViewerThroughTheFileProvider() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 2);
        row(course.get().findViewById(R.id.rvListFiles), 2).findViewById(R.id.llItem).performClick();

        // The app wraps its view intent in a chooser, so the real ACTION_VIEW intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(course.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer is given a fixed file name under Global.GET_DIRECTORY_FILE, not the download
        // path, and its contents must equal the server's PDF.
        File shown = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
        // The data must be the content URI FileProvider builds for this authority, not a file URI.
        assertEquals(FileProvider.getUriForFile(course.get(), "fenix.team.aln.dehkade.fileProvider", shown), view.getData());
        assertEquals("content", view.getData().getScheme());
        assertArrayEquals(serverBytes("files/c3_f3.pdf"), Files.readAllBytes(shown.toPath()));
    }

    @Test
    public void aReplacedOrFinishedTrackAndAStoppedServiceReleaseTheirPlayerAndFocus() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 0);
        CourseTest.download(course, 3);
        ServiceController<PlayerService> service = play(course, 0);
        ActivityController<Act_PlayFile> player = Robolectric.buildActivity(Act_PlayFile.class,
                started(course.get(), Act_PlayFile.class)).setup();
        CourseTest.running(PlayerService.class);

        // A reference is kept before next is tapped so its shadow state can still be read after it
        // is replaced.
        MediaPlayer playing = service.get().mPlayer;
        player.get().findViewById(R.id.ivPlayeFile_next).performClick();
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 2);
        // State.END is what ShadowMediaPlayer reports after release(), so the replaced player was
        // released, not just stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

        MediaPlayer paused = service.get().mPlayer;
        player.get().findViewById(R.id.img_playstop).performClick();
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 3);
        player.get().findViewById(R.id.ivPlayeFile_preview).performClick();
        // Pausing (start id 3) and then going back with preview (start id 4) must release the
        // paused player as well.
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 4);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(DataSource.toDataSource(local("files/c3_f1.wav").getPath()), playing(service));

        // The one-minute track plays to its end and the next one starts.
        MediaPlayer finished = service.get().mPlayer;
        // Sixty-one seconds of looper time run the one-minute c3_f1 track past its end, and its
        // completion loads c3_f4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(DataSource.toDataSource(local("files/c3_f4.wav").getPath()), playing(service));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        MediaPlayer last = service.get().mPlayer;
        // Destroying the service must release the last player and abandon audio focus with the
        // service itself as the listener.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertSame(service.get(), shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void focusLostAndRegainedPausesResumesAndDucksWithoutMutingTheDevice() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 0);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // A known volume of 5 lets the test see ducking lower it by exactly one step and then
        // restore it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ServiceController<PlayerService> service = play(course, 0);
        assertTrue(service.get().mPlayer.isPlaying());

        // A phone call: paused, then playing again with its progress when the call ends.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.get().mPlayer.isPlaying());
        assertEquals(0, ticks(Duration.ofSeconds(1)));
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.get().mPlayer.isPlaying());
        // Regaining focus resumes playback, and ticks start again: more than one in half a second.
        assertTrue(ticks(Duration.ofMillis(500)) > 1);
        // Pausing and resuming leave the stream volume alone, so the device is never muted.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A navigation prompt: the music is lowered a step and comes back.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Another player takes the focus; the user plays again and the progress runs again.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.get().mPlayer.isPlaying());
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), PlayerService.class)
                .setAction("fenix.team.aln.dehkade.component.action.play")).startCommand(0, 2);
        assertTrue(service.get().mPlayer.isPlaying());
        assertTrue(ticks(Duration.ofMillis(500)) > 1);
    }

    @Test
    public void aMissingOrUnplayableFileLeavesNoPlayerAndTheServiceKeepsRunning() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 0);
        CourseTest.download(course, 3);
        // Any attempt to set c3_f4 as a data source now throws this IOException, so that file
        // exists but cannot be played.
        ShadowMediaPlayer.addException(DataSource.toDataSource(local("files/c3_f4.wav").getPath()), new IOException("unsupported"));

        // The first file is gone from the storage by the time the service starts.
        row(course.get().findViewById(R.id.rvListFiles), 0).findViewById(R.id.llItem).performClick();
        // The intent is captured before the file is deleted, so the service starts on a path that
        // is no longer there.
        Intent first = shadowOf(course.get()).getNextStartedService();
        assertTrue(local("files/c3_f1.wav").delete());
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, first).create().startCommand(0, 1);
        // A missing file leaves mPlayer null instead of a player with no data source.
        assertNull(service.get().mPlayer);
        // Focus changes with no player must return normally, or the test fails.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // Back on the course page, which asks the running service what it plays.
        CourseTest.running(PlayerService.class);
        course.pause().resume();
        // Pausing and resuming the course page queues a command that asks the running service what
        // it is playing; it arrives as start id 2.
        service.withIntent(shadowOf(course.get()).getNextStartedService()).startCommand(0, 2);

        // The second file is on the phone but cannot be played.
        row(course.get().findViewById(R.id.rvListFiles), 3).findViewById(R.id.llItem).performClick();
        // The unplayable file, as start id 3, also leaves mPlayer null.
        service.withIntent(shadowOf(course.get()).getNextStartedService()).startCommand(0, 3);
        assertNull(service.get().mPlayer);
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // The headset's pause key while nothing plays.
        Act_PlayFile player = Robolectric.buildActivity(Act_PlayFile.class, started(course.get(), Act_PlayFile.class)).setup().get();
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        // The pause key, delivered as start id 4 while nothing is loaded, must not create a
        // player.
        service.withIntent(shadowOf(player).getNextStartedService()).startCommand(0, 4);
        assertNull(service.get().mPlayer);
    }

    @Test
    public void headsetPauseKeyPausesAndPlayKeyResumesAndAReopenedScreenReleasesTheOldSession() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 0);
        ServiceController<PlayerService> service = play(course, 0);
        // The same intent builds two player screens in turn, so the second one stands in for the
        // user reopening the screen.
        Intent open = started(course.get(), Act_PlayFile.class);
        ActivityController<Act_PlayFile> closed = Robolectric.buildActivity(Act_PlayFile.class, open).setup();
        CourseTest.running(PlayerService.class);
        MediaSession old = Global.mMediaSession;
        closed.pause().stop().destroy();
        ActivityController<Act_PlayFile> player = Robolectric.buildActivity(Act_PlayFile.class, open).setup();
        // Once the first screen is destroyed and a second is set up, the old session's callback is
        // null, so keys reach only the new screen.
        assertNull(ReflectionHelpers.getField(old, "mCallback"));

        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 2);
        assertFalse(service.get().mPlayer.isPlaying());
        // A pause key only pauses; the service does not stop itself and the screen does not
        // finish.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(player.get().isFinishing());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 3);
        assertTrue(service.get().mPlayer.isPlaying());
        // HEADSETHOOK acts as a toggle here: it pauses the track that the play key resumed.
        press(KeyEvent.KEYCODE_HEADSETHOOK);
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 4);
        assertFalse(service.get().mPlayer.isPlaying());
    }

    @Test
    public void tappingAnotherFileOfAPausedPlayerLoadsIt() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 0);
        CourseTest.download(course, 3);
        // Playback starts on row 3 (c3_f4), so tapping the first file later means switching
        // tracks.
        ServiceController<PlayerService> service = play(course, 3);
        Intent open = started(course.get(), Act_PlayFile.class);
        ActivityController<Act_PlayFile> left = Robolectric.buildActivity(Act_PlayFile.class, open).setup();
        CourseTest.running(PlayerService.class);
        left.get().findViewById(R.id.img_playstop).performClick();
        service.withIntent(shadowOf(left.get()).getNextStartedService()).startCommand(0, 2);
        // The screen is left while the player is paused.
        left.pause().stop().destroy();

        // The player screen opened again while paused: its first file is tapped.
        ActivityController<Act_PlayFile> player = Robolectric.buildActivity(Act_PlayFile.class, open).setup();
        RecyclerView list = player.get().findViewById(R.id.rvPlayeFile_media);
        assertTrue(Robo.idleUntil(() -> list.getChildCount() == 2, 5000));
        list.getChildAt(0).findViewById(R.id.llItem).performClick();
        // Tapping a file of a paused player, as start id 3, loads that file and plays it instead
        // of leaving the old one paused.
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 3);
        assertTrue(service.get().mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(local("files/c3_f1.wav").getPath()), playing(service));
    }

    @Test
    public void aFileKeepsItsFavoriteAndItsTimeWhenItsRowIsBoundAgain() {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        ImageView like = row(files, 0).findViewById(R.id.ivFavorit);
        // getCreatedFromResId gives the resource the icon was made from, which is how the favorite
        // state is compared before and after.
        int before = shadowOf(like.getDrawable()).getCreatedFromResId();
        like.performClick();
        assertTrue(Robo.idleUntil(() -> like.getVisibility() == View.VISIBLE
                && shadowOf(like.getDrawable()).getCreatedFromResId() != before, 15000));
        int toggled = shadowOf(like.getDrawable()).getCreatedFromResId();
        files.getAdapter().notifyDataSetChanged();
        // The condition is never true, so the call just lets the rebind run for the whole period,
        // and its result is ignored.
        Robo.idleUntil(() -> false, 300);
        assertEquals(toggled, shadowOf(((ImageView) row(files, 0).findViewById(R.id.ivFavorit)).getDrawable()).getCreatedFromResId());

        // A holder that showed the PDF (row 2), bound again to the voice file of row 0.
        Adapter_List_Files adapter = (Adapter_List_Files) files.getAdapter();
        // A fresh holder of view type 0 is bound first to the PDF row and then to voice row 0, as
        // happens when a row is recycled.
        Adapter_List_Files.ItemViewHolder holder = adapter.onCreateViewHolder(files, 0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        // Binding the voice row must show the time view again, even though the PDF binding left it
        // in some other state.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvTimeFile).getVisibility());
    }

    @Test
    public void aStreamedVideosCachingProxyClosesWithItsPlayer() throws Exception {
        // Type 1 with a name built from CourseTest.FILES opens the video without downloading it
        // first.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Act_VideoPlayer.class)
                .putExtra("file_name", CourseTest.FILES + "files/c3_f2.mp4").putExtra("type", 1);
        ActivityController<Act_VideoPlayer> video = Robolectric.buildActivity(Act_VideoPlayer.class, in).setup();
        ViewGroup player = video.get().findViewById(R.id.player);
        VideoView view = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) view = (VideoView) player.getChildAt(i);
        }
        Uri source = Uri.parse(shadowOf(view).getVideoURIString());
        // The VideoView plays from a loopback address, that is, through a local caching proxy.
        assertEquals("127.0.0.1", source.getHost());
        video.pause().stop().destroy();
        // After the activity is destroyed, connecting to the proxy's port is refused, which shows
        // the proxy has closed.
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", source.getPort()).close());
    }
}
