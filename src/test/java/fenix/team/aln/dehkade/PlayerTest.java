package fenix.team.aln.dehkade;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a course's files from its page: voice through PlayerService and Act_PlayFile, video, PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlayerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Robo.startServer();
        CourseTest.prepare();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static DataSource playing(ServiceController<PlayerService> service) {
        return shadowOf(service.get().mPlayer).getDataSource();
    }

    static String notificationName(ServiceController<PlayerService> service) {
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        View view = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((android.widget.TextView) view.findViewById(R.id.status_bar_artist_name)).getText().toString();
    }

    @Test
    public void freeVoiceFilePlaysPausesAndGoesToTheNext() {
        // Course 3 (free) of training 2: voice files at rows 0 and 3, downloaded before they play.
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        assertTrue(Robo.texts(row(files, 0)).contains("ملکه و کارگرها"));
        CourseTest.download(course, 0);
        CourseTest.download(course, 3);
        assertTrue(Robo.texts(row(files, 0)).contains("پخش فایل"));

        row(files, 0).findViewById(R.id.llItem).performClick();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class,
                shadowOf(course.get()).getNextStartedService()).create().startCommand(0, 1);
        ActivityController<Act_PlayFile> player = Robolectric.buildActivity(Act_PlayFile.class,
                started(course.get(), Act_PlayFile.class)).setup();
        CourseTest.running(PlayerService.class);

        assertTrue(service.get().mPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(local("files/c3_f1.wav").getPath()), playing(service));
        assertEquals("ملکه و کارگرها", notificationName(service));
        RecyclerView list = player.get().findViewById(R.id.rvPlayeFile_media);
        assertTrue(Robo.idleUntil(() -> list.getChildCount() == 2
                && list.getChildAt(0).findViewById(R.id.indicator).getVisibility() == View.VISIBLE, 5000));
        assertTrue(Robo.texts(list).containsAll(Arrays.asList("ملکه و کارگرها", "تغذیه زنبور")));

        player.get().findViewById(R.id.img_playstop).performClick();
        service.withIntent(shadowOf(player.get()).getNextStartedService()).startCommand(0, 2);
        assertFalse(service.get().mPlayer.isPlaying());
        assertTrue(Robo.idleUntil(() -> list.getChildAt(0).findViewById(R.id.indicator).getVisibility() == View.GONE, 5000));

        player.get().findViewById(R.id.ivPlayeFile_next).performClick();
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
        row(course.get().findViewById(R.id.rvListFiles), 1).findViewById(R.id.llItem).performClick();

        Act_VideoPlayer video = Robolectric.buildActivity(Act_VideoPlayer.class,
                started(course.get(), Act_VideoPlayer.class)).setup().get();
        ViewGroup player = video.findViewById(R.id.player);
        VideoView view = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof VideoView) view = (VideoView) player.getChildAt(i);
        }
        File source = new File(Uri.parse(shadowOf(view).getVideoURIString()).getPath());
        assertEquals(local("files/c3_f2.mp4"), source);
        assertArrayEquals(serverBytes("files/c3_f2.mp4"), Files.readAllBytes(source.toPath()));
    }

    @Test
    public void pdfFileOpensAViewerThroughTheFileProvider() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        CourseTest.download(course, 2);
        row(course.get().findViewById(R.id.rvListFiles), 2).findViewById(R.id.llItem).performClick();

        Intent chooser = shadowOf(course.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File shown = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
        assertEquals(FileProvider.getUriForFile(course.get(), "fenix.team.aln.dehkade.fileProvider", shown), view.getData());
        assertEquals("content", view.getData().getScheme());
        assertArrayEquals(serverBytes("files/c3_f3.pdf"), Files.readAllBytes(shown.toPath()));
    }
}
