/*
 * Robolectric tests that walk a course's file rows into the download list and then run
 * DlResumService, checking the bytes saved on the device against the server's copy. Each test
 * opens course 2 in "onebyone" mode through CourseTest, clicks a row, and builds Act_ListDownload
 * from the intent the course screen started. The test then starts the service by hand from the
 * intent the list started, because Robolectric only records started services and does not run
 * them. Switches on the server (cutDownloads, ignoreRanges) shape how the server answers a
 * download request.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import fenix.team.aln.dehkade.service.DlResumService;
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

/** Downloading a course's files through the download list and DlResumService, and resuming a cut one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DownloadTest {

    /**
     * Started anew for each test by setUp and stopped in tearDown, so a switch such as
     * cutDownloads set in one test does not reach the next.
     */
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

    @Test
    public void twoFilesOfACourseAreDownloadedAndMarkedDone() throws Exception {
        // The two file rows used below are positions 0 and 1 of this course's list.
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);

        row(files, 0).findViewById(R.id.llItem).performClick();
        // started() gives the intent that the row click made the course screen start, so the list
        // opens as the app would open it.
        ActivityController<Act_ListDownload> first = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();
        // The first list is torn down before the second file is queued, and the course is paused
        // and resumed so its rows are rebuilt before the next click.
        first.pause().stop().destroy();
        course.pause().resume();
        row(files, 1).findViewById(R.id.llItem).performClick();
        ActivityController<Act_ListDownload> list = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();
        List<String> queued = Robo.texts(list.get().findViewById(R.id.rvListDownload_list));
        // Both file names and the queued label must show in the list before the service runs.
        assertTrue(queued.containsAll(Arrays.asList("ملکه و کارگرها", "درون کندو", "در صف دانلود")));

        // Flags 0 and start id 1; the intent is the one the list asked to start, so the service
        // sees the queue the list built.
        Robolectric.buildService(DlResumService.class, shadowOf(list.get()).getNextStartedService()).create().startCommand(0, 1);
        // The list closing is taken as the sign that both downloads ended; idleUntil keeps running
        // the loopers for up to 15000 ms.
        assertTrue(Robo.idleUntil(() -> list.get().isFinishing(), 15000));
        assertTrue(Robo.texts(list.get().getWindow().getDecorView()).contains("دانلود فایل با موفقیت انجام شد"));
        assertArrayEquals(serverBytes("files/c3_f1.wav"), Files.readAllBytes(local("files/c3_f1.wav").toPath()));
        assertArrayEquals(serverBytes("files/c3_f2.mp4"), Files.readAllBytes(local("files/c3_f2.mp4").toPath()));

        // Resuming the course reloads its rows, which now show the play label in place of the
        // download one.
        course.pause().resume();
        assertTrue(Robo.texts(row(files, 0)).contains("پخش فایل"));
        assertTrue(Robo.texts(row(files, 1)).contains("پخش فایل"));
    }

    @Test
    public void downloadCutOffHalfWayResumesWhereItStopped() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        byte[] whole = serverBytes("files/c3_f1.wav");

        row(files, 0).findViewById(R.id.llItem).performClick();
        ActivityController<Act_ListDownload> list = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();
        // Turned on before the service starts, so the first transfer breaks partway.
        server.cutDownloads(true);
        ServiceController<DlResumService> cut = Robolectric.buildService(DlResumService.class,
                shadowOf(list.get()).getNextStartedService()).create().startCommand(0, 1);
        // The service ends itself after the broken transfer; it is destroyed and the switch is
        // turned off before the resume.
        assertTrue(Robo.idleUntil(() -> shadowOf(cut.get()).isStoppedBySelf(), 15000));
        cut.destroy();
        server.cutDownloads(false);
        // A cut transfer leaves exactly the first half on disk; a 1001-byte file would leave 500
        // bytes, since the division rounds down.
        assertEquals(whole.length / 2, local("files/c3_f1.wav").length());
        list.pause().stop().destroy();

        course.pause().resume();
        // The half file keeps the row in the queued state rather than done.
        assertTrue(Robo.texts(row(files, 0)).contains("صف دانلود"));
        row(files, 0).findViewById(R.id.llItem).performClick();
        ActivityController<Act_ListDownload> again = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();
        Robolectric.buildService(DlResumService.class, shadowOf(again.get()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(Robo.idleUntil(() -> again.get().isFinishing(), 15000));

        // The resumed transfer appended to the half already on disk must give exactly the server's
        // bytes, with no repeated or missing part.
        assertArrayEquals(whole, Files.readAllBytes(local("files/c3_f1.wav").toPath()));
    }

    /** A host that answers the resume of a partial file with the whole file (200). */
    @Test
    public void aPartialFileWhoseResumeGetsTheWholeFileIsSavedAsTheWholeFile() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        byte[] whole = serverBytes("files/c3_f1.wav");
        // The parent folder may not exist before any download, so it is made before the half file
        // is written.
        local("files/c3_f1.wav").getParentFile().mkdirs();
        Files.write(local("files/c3_f1.wav").toPath(), Arrays.copyOf(whole, whole.length / 2));
        // With ranges ignored, the resume request gets the whole file back instead of the missing
        // second half.
        server.ignoreRanges(true);
        CourseTest.download(course, 0);
        // The result must be the whole file once, not the kept half followed by the whole file.
        assertArrayEquals(whole, Files.readAllBytes(local("files/c3_f1.wav").toPath()));
    }

    /** The list opened online and left after the network dropped no longer follows the download. */
    @Test
    public void theListLeftAfterTheNetworkDroppedTakesNoMoreProgress() throws Exception {
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        row(course.get().findViewById(R.id.rvListFiles), 0).findViewById(R.id.llItem).performClick();
        ActivityController<Act_ListDownload> list = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();

        // Both Wi-Fi and mobile are marked disconnected and no network is active, so the app sees
        // no connection.
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        network.setActiveNetworkInfo(null);
        // The list is stopped but not destroyed, so it could still receive progress if it were
        // listening.
        list.pause().stop();
        ServiceController<DlResumService> service = Robolectric.buildService(DlResumService.class,
                shadowOf(list.get()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(Robo.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 15000));
        // The condition is never true, so this only runs the loopers for 300 ms to let any late
        // progress arrive.
        Robo.idleUntil(() -> false, 300);
        assertFalse(list.get().isFinishing());
    }
}
