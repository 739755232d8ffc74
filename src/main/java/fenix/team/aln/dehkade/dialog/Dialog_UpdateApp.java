/*
 * Presents an update prompt as an activity that shows the release text stored in
 * ClsSharedPreference and offers three choices: download in-app, open the link in a browser, or
 * decline. Declining or pressing back finishes both this activity and the Act_Main instance. The
 * in-app path runs DownloadFileAsync. Its onPreExecute shows the progress dialog through
 * showDialog/onCreateDialog, and its background step streams the file into the public Download
 * folder and then starts the package installer. Progress and completion come back through
 * onProgressUpdate and onPostExecute, and storage and wake-lock permissions are requested on
 * creation, each with its own request code.
 */
package fenix.team.aln.dehkade.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.Act_Main;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_UpdateApp extends AppCompatActivity {
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;

    private String link_app, updatetext, version_app;
    private Context contInst;
    /**
     * Set only in onCreateDialog, so updateProgress depends on showDialog in onPreExecute having
     * created it first.
     */
    private ProgressDialog mProgressDialog;
    private ClsSharedPreference sharedPreferences;
    /**
     * The three codes are distinct so onRequestPermissionsResult can tell the single-permission
     * requests apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 2;
    private static final int PERMISSION_READ_REQUEST_CODE = 3;
    /**
     * Id passed to showDialog and dismissDialog and matched in onCreateDialog.
     */
    public final static int DIALOG_DOWNLOAD_PROGRESS = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to
        // views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        finish();
        // Also finishes the main activity, so backing out of the update prompt closes the main
        // screen instead of returning to it.
        Act_Main.getInstance().finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dialog_update_app);
        // Full width and content height make the activity look like a dialog, and tapping outside
        // it does not close it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        // Must follow setContentView and precede the tvUpdate.setText call, because tvUpdate stays
        // null until binding finds it in the inflated layout.
        ButterKnife.bind(this);
        contInst = this;
        link_app = getIntent().getStringExtra("link_app");
        version_app = getIntent().getStringExtra("version_app");
        sharedPreferences = new ClsSharedPreference(contInst);
        // -----------------------------update text
        updatetext = sharedPreferences.getNewRelease();
        tvUpdate.setText(updatetext);
        // Each missing permission gets its own request. The requests are issued back to back and
        // answered separately by request code.
        if (!checkPermissionWRITE()) {
            requestPermission();
        }
        if (!checkPermissionWakeLock()) {
            requestPermissionWakeLock();
        }
        if (!checkPermissionReadEx()) {
            requestPermissionReadEx();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // The framework calls this the first time showDialog is used with this id, and show()
            // is also called here directly. Making it non-cancelable keeps the back key from
            // dismissing it during a download.
            case (DIALOG_DOWNLOAD_PROGRESS):
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("در حال دانلود ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                dialog = mProgressDialog;
                break;
            default:
        }
        return dialog;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWRITE() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWakeLock() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK}, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is checked because each request asks for one permission.
                // An empty array, as for an interrupted request, falls to the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_PARTIAL_WAKE_LOCK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی  WAKE_LOCK برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_READ_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @OnClick(R.id.tvNotdl)
    public void tvNotdl() {
        finish();
        Act_Main.getInstance().finish();
    }

    @OnClick(R.id.tvGetApp)
    public void tvGetApp() {
        new DownloadFileAsync().execute(link_app);
    }

    @OnClick(R.id.tvGetApp_explorer)
    public void tvGetApp_explorer() {
        if (!link_app.startsWith("http://") && !link_app.startsWith("https://")) {
            link_app = "http://" + link_app;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link_app));
        startActivity(browserIntent);
    }

    /**
     * Raw AsyncTask: the Object-typed overrides below cast their arguments and forward them to the
     * String-typed helpers that do the work.
     */
    class DownloadFileAsync extends AsyncTask {
        /**
         * Returns null on success and on failure alike, because any exception is caught and
         * discarded and the caller sees the same null either way.
         */
        protected String doInBackground(String... aurl) {
            int count;
            try {
                // download the file
                URL url = new URL(aurl[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                // Writes to the Download folder on primary external storage, which is why onCreate
                // asks for the storage permissions. mkdirs has no effect if the folder already
                // exists.
                String downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download";
                File folder = new File(downloadPath);
                folder.mkdirs();
                File mainFile = new File(folder, "dehkadeh.apk");
                // Any earlier copy under the same fixed name is deleted before the new one is
                // written.
                if (mainFile.exists()) {
                    mainFile.delete();
                }
                OutputStream output = new FileOutputStream(mainFile);
                InputStream input = conection.getInputStream();
                byte data[] = new byte[1024];
                long total = 0;
                // Reads up to 1024 bytes per pass. The percentage is cumulative bytes over
                // Content-Length, so 512000 of 2048000 bytes publishes "25".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                // The main activity is finished before the installer is launched.
                Act_Main.getInstance().finish();
                File mFile = new File(downloadPath + "/dehkadeh.apk");
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Nougat
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(contInst, "fenix.team.aln.dehkade.fileProvider", mFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                } else {
                    intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                contInst.startActivity(intent);
                finish();
            } catch (Exception e) {
            }
            return null;
        }

        protected void updateProgress(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
            // The strings are the integer percentages built in doInBackground, parsed back to set
            // the dialog's bar.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        protected void dismissProgress(String unused) {
            // Runs on the UI thread from onPostExecute whether or not the download succeeded.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String) values[0]);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Passing a single String resolves to the varargs String overload above.
            return doInBackground((String) objects[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            dismissProgress((String)o);
        }
    }

}
