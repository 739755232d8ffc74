package fenix.team.aln.dehkade;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import fenix.team.aln.dehkade.service.DlResumService;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's page opened from its training, and what the helpers of the player, download and
 * offline tests share: a logged-in user with mounted storage, the course page, and a file
 * downloaded by tapping it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * local() names a file from this prefix plus a link, so a local copy is found only when the
     * app's full link is the same.
     */
    static final String FILES = "https://backend.example/panel/public/";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Robo.startServer();
        prepare();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * User 1 logged in, storage mounted and writable. Global.GET_DIRECTORY_FILE is fixed when the
     * first test of the JVM loads Global, so every test puts its external storage under that root
     * and starts with it empty.
     */
    static void prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The root is GET_DIRECTORY_FILE up to "/.dateandroid". Without that part, indexOf gives
        // -1 and substring throws.
        File root = new File(Global.GET_DIRECTORY_FILE.substring(0, Global.GET_DIRECTORY_FILE.indexOf("/.dateandroid")));
        if (root.exists()) {
            // Reverse order puts each path after its children, so files go before their folders
            // and every folder is empty when it is deleted.
            Files.walk(root.toPath()).sorted((a, b) -> b.compareTo(a)).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Every media source reports a length of 60000 ms and no preparation delay, so playback
        // starts without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        new ClsSharedPreference(app).createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "989120000001");
    }

    /** Home page first (it makes the local database and keeps base_url_site), then the training's first course. */
    static ActivityController<Act_Course_Single> openCourse(int trainingId, String type) {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // The home page gets up to 60 s, more than the other waits, since it sets up the local
        // database first.
        assertTrue(Robo.idleUntil(() -> main.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 60000));
        Intent in = new Intent(main, Act_Train_Single.class).putExtra("id_training", trainingId).putExtra("type_train", type);
        Act_Train_Single train = Robolectric.buildActivity(Act_Train_Single.class, in).setup().get();
        RecyclerView courses = train.findViewById(R.id.rvListFiles);
        // The training's course list loads asynchronously; its first row is tapped once the list
        // has one.
        assertTrue(Robo.idleUntil(() -> courses.getChildCount() > 0, 15000));
        // Rows use either rlClick or rlItem as their tap target, depending on the layout;
        // whichever exists is tapped.
        View row = courses.getChildAt(0);
        (row.findViewById(R.id.rlClick) != null ? row.findViewById(R.id.rlClick) : row.findViewById(R.id.rlItem)).performClick();
        ActivityController<Act_Course_Single> course = Robolectric.buildActivity(Act_Course_Single.class,
                started(train, Act_Course_Single.class)).setup();
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        assertTrue(Robo.idleUntil(() -> files.getChildCount() > 0, 15000));
        return course;
    }

    /** The next started activity of that class; the others started before it (permission requests) are skipped. */
    static Intent started(Activity activity, Class<?> cls) {
        Intent intent;
        // Consumes every intent it passes over, including skipped ones, and returns null when no
        // intent of that class was started.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The classes of the activities started since the last look, in order. */
    static List<String> startedClasses(Activity activity) {
        List<String> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // An implicit intent has no component, so its action is listed in its place.
            out.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return out;
    }

    /** The file row at a position of a file list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Waits up to 2 s for the holder to bind; if it never binds, the next line throws a
        // NullPointerException.
        Robo.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a file that is not on the phone: the download list opens and starts the download
     * service, which runs until the queue is empty and the list closes; the course page resumes.
     */
    static Act_ListDownload download(ActivityController<Act_Course_Single> course, int position) {
        row(course.get().findViewById(R.id.rvListFiles), position).findViewById(R.id.llItem).performClick();
        ActivityController<Act_ListDownload> list = Robolectric.buildActivity(Act_ListDownload.class,
                started(course.get(), Act_ListDownload.class)).setup();
        // Delivers the service's first start command with flags 0 and start id 1.
        Robolectric.buildService(DlResumService.class, shadowOf(list.get()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(Robo.idleUntil(() -> list.get().isFinishing(), 15000));
        // Follows the phone's order: the download list is torn down first, then the course page
        // pauses and resumes.
        list.pause().stop().destroy();
        course.pause().resume();
        return list.get();
    }

    /** The phone reports these services of the app as running (getRunningServices). */
    static void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), service);
            infos.add(info);
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /** The local copy of a server file, named as the app names it. */
    static File local(String link) {
        // Uses the same name the app gives the file: namefileEncrtput of the full server URL.
        return new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(FILES + link));
    }

    static byte[] serverBytes(String link) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/data/public", link));
    }

    @Test
    public void paidFileNotBoughtOffersToBuyAndDoesNotPlay() {
        ActivityController<Act_Course_Single> course = openCourse(1, "all");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        assertTrue(Robo.texts(files).contains("نقشه سازه گلخانه"));
        View cell = row(files, 0);
        // The file name's column must take at least half the row's width.
        assertTrue(2 * ((View) cell.findViewById(R.id.tvNameFile).getParent()).getWidth() >= cell.getWidth());

        // Drains the activities started so far, so the list read below holds only what this tap
        // started.
        startedClasses(course.get());
        row(files, 2).findViewById(R.id.llItem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Robo.texts(dialog.getWindow().getDecorView()).contains("برای استفاده از درس ها ابتدا باید خریداری کنید"));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();

        List<String> started = startedClasses(course.get());
        assertTrue(started.contains(Dialog_Peyment.class.getName()));
        assertTrue(!started.contains(Act_ListDownload.class.getName()) && !started.contains(Act_PlayFile.class.getName()));
        // For a file not bought, no download service starts and nothing is saved on the phone.
        assertNull(shadowOf(course.get()).getNextStartedService());
        assertTrue(!local("files/c1_f3.pdf").exists());
    }

    @Test
    public void laterPageThatFailsKeepsTheCourseAndItsFiles() {
        ActivityController<Act_Course_Single> course = openCourse(1, "all");
        RecyclerView files = course.get().findViewById(R.id.rvListFiles);
        server.stop(); // the network drops
        course.get().getDataCourse(10, 2); // the list's load-more for page 2; the seed's courses fit in one page
        // A failed later page must end its loading bar without closing the page or dropping the
        // files already listed.
        assertTrue(Robo.idleUntil(() -> course.get().findViewById(R.id.pv_loadingbt).getVisibility() == View.GONE, 15000));
        assertFalse(course.get().isFinishing());
        assertTrue(Robo.texts(files).contains("نقشه سازه گلخانه"));
    }

    @Test
    public void resumedCourseTakesEachPlayerEventOnceAndNoneOnceClosed() {
        ActivityController<Act_Course_Single> course = openCourse(1, "all");
        // Two pause and resume rounds: a receiver that is registered on every resume and not
        // removed on pause would count each event more than once.
        course.pause().resume().pause().resume();
        // Counts full redraws of the file list.
        final int[] redraws = {0};
        ((RecyclerView) course.get().findViewById(R.id.rvListFiles)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        LocalBroadcastManager player = LocalBroadcastManager.getInstance(course.get());
        player.sendBroadcastSync(new Intent("pause_string"));
        // Exactly one redraw per event while the page is open, and none once it is destroyed.
        assertEquals(1, redraws[0]);
        course.pause().stop().destroy();
        player.sendBroadcastSync(new Intent("pause_string"));
        assertEquals(1, redraws[0]);
    }
}
