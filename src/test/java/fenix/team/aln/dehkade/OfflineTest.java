/*
 * Tests the offline library and the row adapter of its file list. The first test downloads three
 * files of one course while the StubServer answers, then turns every network off, so home finishes
 * and starts Act_Offline_Train. From there it follows the training, course and file screens by the
 * intent each one starts, checks that each tab lists only its own type, and plays the voice file
 * through PlayerService from local storage. CourseTest.prepare runs before each test, after the
 * server has started.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import fenix.team.aln.dehkade.adapter.Adapter_List_Files_Offline;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.service.PlayerService;
import stub.StubServer;

import static fenix.team.aln.dehkade.CourseTest.local;
import static fenix.team.aln.dehkade.CourseTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline library: downloaded trainings, their courses and files by tab, played from storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OfflineTest {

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

    /** Selects a tab as the user taps it and gives the texts of that tab's own list. */
    private static List<String> tab(Act_Offline_File files, int position, Fragment page) {
        ((TabLayout) files.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The condition never holds, so this only lets 300 ms of queued work run while the tab's
        // page fills.
        Robo.idleUntil(() -> false, 300);
        // Each tab is its own fragment, so the texts come from that fragment's rvList, not from
        // the activity.
        return Robo.texts(page.getView().findViewById(R.id.rvList));
    }

    @Test
    public void withoutNetworkTheLibraryListsTheDownloadedFilesByTabAndPlaysFromStorage() {
        // Course 3 of training 2: its voice, video and PDF files downloaded while online.
        ActivityController<Act_Course_Single> course = CourseTest.openCourse(2, "onebyone");
        // Indexes 0, 1 and 2 cover the course's three files.
        CourseTest.download(course, 0);
        CourseTest.download(course, 1);
        CourseTest.download(course, 2);

        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Wifi and mobile are both marked disconnected and no network is active, so a check of
        // either type or of the active network finds none.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        network.setActiveNetworkInfo(null);
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Without a network home finishes at once and starts the offline library instead.
        assertTrue(main.isFinishing());
        Act_Offline_Train trainings = Robolectric.buildActivity(Act_Offline_Train.class,
                started(main, Act_Offline_Train.class)).setup().get();
        RecyclerView trainList = trainings.findViewById(R.id.rvList);
        assertTrue(Robo.texts(trainList).contains("پرورش زنبور عسل"));
        // cvItem is the clickable part of a training row; the click starts the course screen.
        trainList.getChildAt(0).findViewById(R.id.cvItem).performClick();

        Act_Offline_Course courses = Robolectric.buildActivity(Act_Offline_Course.class,
                started(trainings, Act_Offline_Course.class)).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.rvList);
        assertTrue(Robo.texts(courseList).contains("شناخت زنبور عسل"));
        courseList.getChildAt(0).findViewById(R.id.rlClick).performClick();

        Act_Offline_File files = Robolectric.buildActivity(Act_Offline_File.class,
                started(courses, Act_Offline_File.class)).setup().get();
        // Lets the file screen's fragments build before any tab is selected.
        Robo.idleUntil(() -> false, 300);
        // Tab positions: 0 PDF, 1 video, 2 voice, 3 all; each typed tab must hold its own file and
        // neither of the other two.
        List<String> pdf = tab(files, 0, files.pdfFragment);
        assertTrue(pdf.contains("چرخه زندگی زنبور") && !pdf.contains("درون کندو") && !pdf.contains("ملکه و کارگرها"));
        List<String> video = tab(files, 1, files.videoFragment);
        assertTrue(video.contains("درون کندو") && !video.contains("چرخه زندگی زنبور") && !video.contains("ملکه و کارگرها"));
        List<String> all = tab(files, 3, files.allFragment);
        assertTrue(all.containsAll(Arrays.asList("ملکه و کارگرها", "درون کندو", "چرخه زندگی زنبور")));
        List<String> voice = tab(files, 2, files.voiceFragment);
        assertTrue(voice.contains("ملکه و کارگرها") && !voice.contains("درون کندو") && !voice.contains("چرخه زندگی زنبور"));

        RecyclerView voices = files.voiceFragment.getView().findViewById(R.id.rvList);
        // tv_play starts PlayerService; the started service intent is fed to a service built by
        // Robolectric.
        voices.getChildAt(0).findViewById(R.id.tv_play).performClick();
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class,
                shadowOf(files).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(service.get().mPlayer.isPlaying());
        // The data source is the downloaded file's local path, so playback needs no network.
        assertEquals(DataSource.toDataSource(local("files/c3_f1.wav").getPath()), shadowOf(service.get().mPlayer).getDataSource());
        Act_PlayFile player = Robolectric.buildActivity(Act_PlayFile.class, started(files, Act_PlayFile.class)).setup().get();
        // The player screen must list the playing file within 5000 ms.
        assertTrue(Robo.idleUntil(() -> Robo.texts(player.findViewById(R.id.rvPlayeFile_media)).contains("ملکه و کارگرها"), 5000));
    }

    /** A row that showed a PDF, bound again to a voice file, shows the voice file's duration. */
    @Test
    public void aRowThatShowedAPdfShowsTheDurationOfAVoiceFile() {
        Context app = RuntimeEnvironment.getApplication();
        Adapter_List_Files_Offline adapter = new Adapter_List_Files_Offline(app);
        // One holder bound twice, first to a PDF and then to a voice file, as a reused row would
        // be.
        Adapter_List_Files_Offline.ItemViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        for (String type : new String[]{"pdf", "voice"}) {
            Obj_File file = new Obj_File();
            file.setType(type);
            file.setName(type);
            // Each pass gives a one-file list, so position 0 is that pass's file.
            adapter.setData(Arrays.asList(file));
            adapter.onBindViewHolder(row, 0);
        }
        // Only the last binding, the voice file, decides the visibility checked here.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvTimeFile).getVisibility());
    }
}
