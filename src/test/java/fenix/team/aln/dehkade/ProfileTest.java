/*
 * Robolectric tests of the profile screen against a stub server, with a logged-in session seeded
 * before each test. Each test opens the profile by tapping the home page's profile entry and waits
 * until llMain shows, the sign that the server's details have arrived. The photo tests serve
 * picked images through two in-test content providers: Gallery answers every query with one _data
 * row holding a temp file's path, and Documents returns only a display name. Confirmation dialogs
 * are answered through the OK button of the most recently shown dialog.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.dialog.Dialog_Import_Loader;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: the server's details, the referral code, editing the name, the photo, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The host's gallery: one picked image, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by a test before the provider is queried; it is static, so every Gallery instance
         * and subclass sees the same file.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection and sort are all ignored: every query returns this
            // single row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{image.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same fixed image type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are never used by these tests: insert returns null and delete and update
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A document provider's picked image: a row with its name but no DATA path. */
    public static class Documents extends Gallery {
        /**
         * Only query is overridden; the cursor has no _data column, so a reader looking for a file
         * path finds none.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"photo.png"});
            return cursor;
        }
    }

    private StubServer server;

    @Before
    public void start() throws Exception {
        LoginTest.enableClicks();
        server = Robo.startServer();
        // Seeds a session before the home page is built, so its profile entry is expected to open
        // Act_Profile.
        new ClsSharedPreference(RuntimeEnvironment.getApplication())
                .createLoginSession("seed-token-user-1", "10001", "علی", "رضایی", "98*9120000001");
    }

    @After
    public void stop() {
        // The main looper is idled first so that any work still posted runs while the server is
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens the profile from the home page's profile entry and waits for the server's answer. */
    private Act_Profile openProfile() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        main.findViewById(R.id.rlpRrofileClick).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Profile.class.getName(), intent.getComponent().getClassName());
        final Act_Profile act = Robolectric.buildActivity(Act_Profile.class, intent).setup().get();
        // The wait is capped at 15000 and fails the test if llMain never becomes visible.
        assertTrue(Robo.idleUntil(() -> act.findViewById(R.id.llMain).getVisibility() == View.VISIBLE, 15000));
        return act;
    }

    /**
     * The view is cast to EditText, so the id must refer to an EditText.
     */
    private static String text(Activity act, int id) {
        return ((EditText) act.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Relies on the confirmation being the latest dialog shown; any dialog opened after it
        // would be clicked instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
    }

    @Test
    public void profileShowsAndSavesTheServersName() {
        final Act_Profile act = openProfile();
        assertEquals("علی", text(act, R.id.edtName));
        // The seeded phone was stored as 98*9120000001, and the field shows it in its 0-prefixed
        // form.
        assertEquals("09120000001", text(act, R.id.edtPhone));
        assertEquals("10001", ((TextView) act.findViewById(R.id.tvCode)).getText().toString());
        // Tapping the code row copies the referral code to the clipboard.
        act.findViewById(R.id.llNumberPay).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idled so that whatever the copy posted runs before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tvHistory).performClick();
        assertEquals(Act_History_Wallet.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) act.findViewById(R.id.edtName)).setText("");
        act.findViewById(R.id.tvSubmit).performClick();
        // An empty name is not submitted: the submit button is still shown.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvSubmit).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) act.findViewById(R.id.edtName)).setText("علیرضا");
        act.findViewById(R.id.tvSubmit).performClick();
        // A valid name is saved and the screen finishes; opening a new profile then shows the name
        // as the server returns it.
        assertTrue(Robo.idleUntil(act::isFinishing, 15000));
        assertEquals("علیرضا", text(openProfile(), R.id.edtName));
    }

    @Test
    public void photoIsUploadedThenDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted before any pick is attempted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Gallery.image = File.createTempFile("photo", ".png");
        // A small temp file stands as the image whose path Gallery returns.
        Files.write(Gallery.image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Registered under the authority media, which matches the content URI handed back as the
        // picked image below.
        Robolectric.setupContentProvider(Gallery.class, "media");

        final Act_Profile act = openProfile();
        assertEquals(View.INVISIBLE, act.findViewById(R.id.rldel_pic).getVisibility());
        act.findViewById(R.id.rladd_pic).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        // The add-photo tap starts Dialog_Import_Loader as an activity, not as a dialog.
        assertEquals(Dialog_Import_Loader.class.getName(), pick.getComponent().getClassName());
        Dialog_Import_Loader loader = Robolectric.buildActivity(Dialog_Import_Loader.class, pick).setup().get();
        loader.findViewById(R.id.tvGallery).performClick();
        Intent gallery = shadowOf(loader).getNextStartedActivity();
        shadowOf(loader).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertTrue(loader.isFinishing());
        // The loader's result code and intent are passed back by hand to the profile as the result
        // of its pick intent.
        shadowOf(act).receiveResult(pick, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        // uploadingFile drops to false once the upload has finished.
        assertTrue(Robo.idleUntil(() -> !act.uploadingFile, 15000));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rldel_pic).getVisibility());
        act.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Robo.idleUntil(act::isFinishing, 15000));

        final Act_Profile again = openProfile();
        // The uploaded photo persists, so a fresh profile offers to delete it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rldel_pic).getVisibility());
        again.findViewById(R.id.rldel_pic).performClick();
        confirmDialog();
        assertTrue(Robo.idleUntil(() -> again.findViewById(R.id.rldel_pic).getVisibility() == View.GONE, 15000));
        // Deleting only takes effect after the dialog is confirmed; then the button disappears and
        // the success toast is shown.
        assertEquals("با موفقیت حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, openProfile().findViewById(R.id.rldel_pic).getVisibility());
    }

    @Test
    public void logOutEndsTheSession() {
        Act_Profile act = openProfile();
        act.findViewById(R.id.tvExit).performClick();
        confirmDialog();
        // Confirming logout clears the stored session, opens Act_Main and finishes the profile.
        assertFalse(new ClsSharedPreference(act).isLoggedIn());
        Intent home = shadowOf(act).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), home.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void pickedImageWithoutAFilePathAsksForAnotherWay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registered under docs, matching the document URI returned below, whose cursor has no
        // file path.
        Robolectric.setupContentProvider(Documents.class, "docs");
        Act_Profile act = openProfile();
        act.findViewById(R.id.rladd_pic).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        // The result goes straight to the profile without the loader, as if the picker had been
        // chosen there.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/document/image%3A7")));
        assertEquals("روش دیگری را برای انتخاب عکس انتخاب نمایید.", ShadowToast.getTextOfLatestToast());
        // A URI with no file path produces a toast asking for another way to pick, and no upload
        // starts.
        assertFalse(act.uploadingFile);
    }
}
