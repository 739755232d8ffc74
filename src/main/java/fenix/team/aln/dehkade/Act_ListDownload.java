/*
 * Screen that lists queued downloads and drives DlResumService, which reports back through local
 * broadcasts. The service sends progress and stop messages. The receiver turns them into
 * progress-bar, label and button changes and reloads the queue from DbAdapter. onActivityResult,
 * the cancel button and the stop dialog write download status to the database, then stop or start
 * the service. They share id_file_now, status_now, cancel_by_user and the progress-bar flag. The
 * receiver is registered in onResume only when the network is up and is unregistered in onPause,
 * and any reload that finds an empty queue closes the screen.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.adapter.Adapter_List_Download;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_DlResum;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.service.DlResumService;

import java.io.File;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_ListDownload extends AppCompatActivity {


    @BindView(R.id.imgListDownload_min)
    ImageView img_btnMini;
    @BindView(R.id.tvListDownload_nomore)
    TextView tv_noitem;
    @BindView(R.id.tvListDownload_btncancell)
    TextView tv_btnCancell;
    @BindView(R.id.rlListDownload_btncancell)
    RelativeLayout rl_btncancell;
    @BindView(R.id.imgListDownload_close)
    ImageView img_btnCancell;
    @BindView(R.id.tvListDownload_btnminimize)
    TextView tv_btnMini;
    @BindView(R.id.rlListDownload_btnminimize)
    RelativeLayout rl_btnminimize;
    @BindView(R.id.llListDownload_boxdl)
    LinearLayout ll_boxdl;
    @BindView(R.id.llListDownload_boxbuttondl)
    LinearLayout ll_boxbtndl;
    @BindView(R.id.rlListDownload_main)
    RelativeLayout rl_main;
    @BindView(R.id.rlListDownload_showPercentage)
    RelativeLayout rl_percentage;
    @BindView(R.id.pbListDownload_percntage)
    ProgressBar pb_download;
    @BindView(R.id.rvListDownload_list)
    RecyclerView rv_download;
    @BindView(R.id.tvListDownload_complete)
    TextView tv_Download_complete;
    @BindView(R.id.tvListDownload_nodataboxdl)
    TextView tv_boxdlnodata;
    @BindView(R.id.tvListDownload_name)
    TextView tv_namefile;
    @BindView(R.id.tvListDownload_sizepb)
    TextView tv_sizepb;
    @BindView(R.id.tvListDownload_percenteagepb)
    TextView tv_perncetage;
    @BindView(R.id.tvListDownload_clsstrain)
    TextView tv_trainclass;

    private Context contInst;
    private Adapter_List_Download adapter_downlaod;
    private Dialog_Custom Dialog_CustomeInst;
    private LinearLayoutManager lm_rvlist;
    private ClsSharedPreference sharedpref;
    private DbAdapter dbInst;
    private List<Obj_File> lst_download;

    /**
     * Id of the file the service last reported. 0 means none. startDownload sends it as the
     * "idfile" extra, and the stop paths reset it to 0.
     */
    private int id_file_now = 0;
    /**
     * Starts at -1 and is set to STATUS_STOP in onCreate. The receiver switches it to
     * STATUS_DOWNLOAD on the first progress message, so the queue reload and box setup run once
     * per download instead of on every message.
     */
    private int status_now = -1;
    /**
     * Status codes that are written with UPDATE_STATUS_DOWNLOAD_BY_ID and passed as the filter to
     * SELECT_LISTDOWNLOAD_NOT_STATUS.
     */
    public final int STATUS_DOWNLOAD = 0;
    public final int STATUS_STOP = 1;
    public final int STATUS_RESUM = 2;
    public final int STATUS_FINISH = 3;
    /**
     * Set when the user stops the service with the cancel button. While it is true, a
     * DESTROYE_DOWNLOAD broadcast leaves the progress box and its buttons on screen.
     */
    private boolean cancel_by_user = false;
    /**
     * Values the "canceltype" extra may carry. The receiver's switch has only a default branch, so
     * every value, including the CANCELL_NONE fallback for a missing extra, is handled the same
     * way.
     */
    private final int CANCELL_FULL_END_DOWNLOAD = -1;
    private final int CANCELL_STOP = 1;
    private final int CANCELL_STOP_INTERNET = 2;
    private final int CANCELL_NONE = 0;
    private int cancell_status = 0;

    /**
     * True once the bar has been switched to determinate mode for the current download. It is
     * cleared at 100% and in startDownload, so the next positive progress repeats the one-time
     * setup.
     */
    private boolean status_download_for_pb_indetminate = false;

    /**
     * Action names the receiver filter subscribes to. The service must broadcast with these exact
     * strings through LocalBroadcastManager.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    public static final String DESTROYE_DOWNLOAD = "destroy_download";
    /**
     * Request codes that onRequestPermissionsResult matches to choose its toast.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 2;
    private static final int PERMISSION_READ_REQUEST_CODE = 3;

    /**
     * The "id_file" extra of the launching intent, 0 when absent. It is used only in onCreate, to
     * delete that record when nothing is queued and the service is idle.
     */
    int fileId;
    //resume brodcast resumListDownload
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Runs on the main thread, so it can update views directly. The action decides between a
        // progress update and a stop notice.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The first progress message after a stop reloads the queue, shows the box and puts
            // the cancel button into its disabled "preparing" state.
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                if (status_now != STATUS_DOWNLOAD) {
                    status_now = STATUS_DOWNLOAD;
                    resumListDownload(false);
                    changereadyButton();
                    ll_boxdl.setVisibility(View.VISIBLE);
                    tv_boxdlnodata.setVisibility(View.GONE);
                }
                // The service packs the progress, size, file name and class label into a
                // Par_DlResum under the "download" key.
                Par_DlResum dlInfo = intent.getParcelableExtra("download");
                id_file_now = dlInfo.getIdfile();

                // Example: progress values 0, 0, 35 leave the bar indeterminate and gray twice. At
                // 35 the flag is set, ChangeStatusDownload(true) shows the stop button, and the
                // bar turns determinate and green showing 35.
                if (dlInfo.getProgress() > 0) {
                    if (!status_download_for_pb_indetminate) {
                        status_download_for_pb_indetminate = true;
                        ChangeStatusDownload(true);
                        ll_boxbtndl.setVisibility(View.VISIBLE);
                        pb_download.setIndeterminate(false);
                        pb_download.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green_4caf50), android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    pb_download.setIndeterminate(true);
                    pb_download.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.gray_9f9f9f), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                pb_download.setProgress(dlInfo.getProgress());
                tv_perncetage.setText(dlInfo.getProgress() + "%");
                // The total size is shown as received, followed by the Persian word for megabytes.
                tv_sizepb.setText(dlInfo.getTotalFileSize() + " مگابایت");
                tv_namefile.setText(dlInfo.getNamefile());
                tv_trainclass.setText(dlInfo.getTrainclass());
                // At 100% the state is reset to the stopped values, so the next file's first
                // message reruns the setup. The queue reload finishes the activity if nothing
                // remains.
                if (dlInfo.getProgress() == 100) {
                    resumListDownload(false);
                    status_now = STATUS_STOP;
                    status_download_for_pb_indetminate = false;
                    id_file_now = 0;
                    ll_boxdl.setVisibility(View.INVISIBLE);
                    tv_boxdlnodata.setVisibility(View.VISIBLE);
                    tv_Download_complete.setVisibility(View.VISIBLE);
                    tv_noitem.setVisibility(View.GONE);
                    ChangeStatusDownload(false);
                    changereadyButton();
                }
            } else if (intent.getAction().equals(DESTROYE_DOWNLOAD)) {
                // The cancel type is stored in cancell_status before the switch runs.
                cancell_status = intent.getIntExtra("canceltype", CANCELL_NONE);
                switch (cancell_status) {
                    default:
                        // When the service stopped on its own, the box is hidden. When the user
                        // stopped it, the box stays so the start button remains reachable.
                        if (!cancel_by_user) {
                            ll_boxdl.setVisibility(View.INVISIBLE);
                            tv_boxdlnodata.setVisibility(View.VISIBLE);
                            ll_boxbtndl.setVisibility(View.INVISIBLE);
                        }
                        resumListDownload(false);
                        status_now = STATUS_STOP;
                        break;
                }
            }
        }
    };


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_download);
        ButterKnife.bind(this);

        // The context is kept in a field so the anonymous listeners and the toasts in callbacks
        // can use it.
        contInst = this;
        sharedpref = new ClsSharedPreference(contInst);
        fileId= getIntent().getIntExtra("id_file",0);
        // A user who is not logged in is sent to Act_login and this activity is finished.
        if (!sharedpref.isLoggedIn()) {

            //if user not login get to Activity Login
            startActivity(new Intent(contInst, Act_login.class));
            finish();
        }

        dbInst = new DbAdapter(contInst);
        adapter_downlaod = new Adapter_List_Download(contInst);
        lm_rvlist = new LinearLayoutManager(this);

        // Starting in STATUS_STOP guarantees that the receiver's first-message branch runs.
        status_now = STATUS_STOP;

        // Gray tint for the waiting state shown before any positive progress arrives.
        pb_download.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.gray_797979), android.graphics.PorterDuff.Mode.SRC_IN);

        rv_download.setLayoutManager(lm_rvlist);
        // Nested scrolling is disabled so the list scrolls together with its surrounding layout.
        rv_download.setNestedScrollingEnabled(false);
        rv_download.setFocusable(false);

        // request any permission not yet granted
        if (!checkPermissionWRITE()) {
            requestPermission();
        }
        if (!checkPermissionWakeLock()) {
            requestPermissionWakeLock();
        }
        if (!checkPermissionReadEx()) {
            requestPermissionReadEx();
        }

        // With a network connection and a pending download (COUNT_ITEM_DOWNLOAD true) but no
        // running service, the box is shown and the service starts without an "idfile" extra. With
        // nothing pending and an idle service, the fileId record is deleted and the user is asked
        // to retry. If the service is already running, nothing happens here.
        if (Global.NetworkConnection()) {

            dbInst.open();
            boolean havestartDownload = dbInst.COUNT_ITEM_DOWNLOAD();
            dbInst.close();
            if (havestartDownload && !isMyServiceRunning(DlResumService.class)) {
                ll_boxdl.setVisibility(View.VISIBLE);
                tv_boxdlnodata.setVisibility(View.GONE);
                Intent intent = new Intent(this, DlResumService.class);
                startService(intent);
            }
            else if(!isMyServiceRunning(DlResumService.class))
            {
                dbInst.open();
                dbInst.DELETE_BYID_File(fileId);
                dbInst.close();


                Toast.makeText(contInst, "مجددا برای دانلود تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"اتصال به اینترنت را بررسی کنید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The scale animation is applied after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Closes the screen with the same scale animation as the back key.
     */
    @OnClick(R.id.ivback)
    public void onClickBackMain(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Handles results sent with request code 1. "type_do" picks the action for the file in
     * "id_file", and a null intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && data != null) {
            int typeDo = data.getIntExtra("type_do", 0);

            int idfile = data.getIntExtra("id_file", 0);
            // Action 1 switches to another file. A running service is stopped and its current file
            // is marked STATUS_STOP before the new id is started.
            switch (typeDo) {
                case 1:
                    if (isMyServiceRunning(DlResumService.class)) {
                        cancellService();
                        if (id_file_now != 0) {
                            dbInst.open();
                            dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(id_file_now, STATUS_STOP);
                            dbInst.close();
                        }
                    }
                    id_file_now = idfile;
                    if (!isMyServiceRunning(DlResumService.class))
                        startDownload();
                    break;

                // Action 2 stores the given "status_file" for the file. The box stays visible only
                // when the service still runs, and otherwise the queue restarts with id 0.
                case 2:

                    int statusfile = data.getIntExtra("status_file", 0);

                    dbInst.open();
                    dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(idfile, statusfile);
                    dbInst.close();
                    id_file_now = 0;
                    if (isMyServiceRunning(DlResumService.class)) {
                        ll_boxdl.setVisibility(View.VISIBLE);
                        tv_boxdlnodata.setVisibility(View.GONE);

                    } else {
                        ll_boxdl.setVisibility(View.INVISIBLE);
                        tv_boxdlnodata.setVisibility(View.VISIBLE);
                        startDownload();
                    }
                    break;
                // Action 3 removes the queue record. The reload may close the screen when the
                // queue becomes empty, and the service restarts if it is idle.
                case 3://remove

                    dbInst.open();
                    dbInst.DELETE_BYID_DOWNLOAD(idfile);
                    dbInst.close();
                    resumListDownload(false);
                    ll_boxdl.setVisibility(View.INVISIBLE);
                    tv_boxdlnodata.setVisibility(View.VISIBLE);
                    id_file_now = 0;
                    if (!isMyServiceRunning(DlResumService.class))
                        startDownload();
                    break;

                // Action 4 stops the service and deletes both the record and the stored file. The
                // record is read before it is deleted, because its token gives the file name
                // through Global.namefileEncrtput inside Global.GET_DIRECTORY_FILE.
                case 4:

                    cancellService();
                    dbInst.open();
                    Obj_File file = dbInst.SELECT_ITEM_DOWNLOAD(idfile);
                    dbInst.DELETE_BYID_DOWNLOAD(idfile);
                    dbInst.close();
                    resumListDownload(false);
                    ll_boxdl.setVisibility(View.INVISIBLE);
                    tv_boxdlnodata.setVisibility(View.VISIBLE);
                    File myFile = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(file.getToken()));
                    if (myFile.exists())
                        myFile.delete();
                    id_file_now = 0;
                    if (!isMyServiceRunning(DlResumService.class))
                        startDownload();

                    break;
            }
        }

    }

    /**
     * Toggles the download. If the service is running it is stopped, cancel_by_user is set and the
     * button shows "start". Otherwise the service starts again for id_file_now.
     */
    @OnClick(R.id.rlListDownload_btncancell)
    public void cancellDialog() {

        if (isMyServiceRunning(DlResumService.class)) {

            cancellService();
            cancel_by_user = true;
            ChangeStatusDownload(false);

        } else {
            cancel_by_user = false;
            startDownload();
        }
    }

    /**
     * Subscribes the receiver to both actions on the local broadcast bus, and
     * unregisterReceiveraln undoes it.
     */
    @SuppressWarnings("ConstantConditions")
    private void registerReceiveraln() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_PROGRESS);
        filter.addAction(DESTROYE_DOWNLOAD);
        bm.registerReceiver(broadcastReceiver, filter);

    }

    /**
     * Disables the cancel button and labels it "preparing" until ChangeStatusDownload makes it
     * clickable again.
     */
    private void changereadyButton() {
        rl_btncancell.setClickable(false);
        tv_btnCancell.setText("در حال آماده سازی");
    }

    @SuppressWarnings("ConstantConditions")
    private void unregisterReceiveraln() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        // The receiver is registered only when there is a network connection. onPause
        // unregisters it whatever the connection is by then.
        if (Global.NetworkConnection())
            registerReceiveraln();
        // Passing true attaches the adapter to the RecyclerView. An empty queue closes the screen
        // here too.
        resumListDownload(true);
        super.onResume();
    }

    @Override
    protected void onPause() {

        // Stops UI updates while the screen is not in the foreground. Messages sent during that
        // time are not replayed.
        unregisterReceiveraln();
        super.onPause();
    }

    /**
     * An empty grantResults array, as produced by a cancelled request, is treated as a refusal.
     * Each code only shows a toast and nothing is retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(contInst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_REQUEST_PARTIAL_WAKE_LOCK: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(contInst, "دسترسی  WAKE_LOCK برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_READ_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(contInst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;

            }
        }
    }

    /**
     * Each request asks for a single permission and uses its own code, so the result callback can
     * tell them apart.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK}, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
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

    /**
     * The stop dialog opens only when the service is running. Otherwise the click does nothing.
     */
    @OnClick(R.id.rlListDownload_btnminimize)
    public void stopDownloadDialog() {
        if (isMyServiceRunning(DlResumService.class))
            showdialog();
    }

    /**
     * The OK listener reads id_file_now at the moment of the click, not when the dialog is built.
     * The cancel listener only dismisses the dialog.
     */
    private void showdialog() {

        Dialog_CustomeInst = new Dialog_Custom(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                submitStopDowloadStatis(id_file_now);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setMessag("آیا مایلید دانلود را لغو و از صف خارج نمایید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.setTitle("لغو دانلود");
        Dialog_CustomeInst.show();
    }

    /**
     * Stops the service, marks the given file STATUS_STOP unless the id is 0, and then starts the
     * service again with id 0 if it is no longer listed as running.
     */
    private void submitStopDowloadStatis(int idFile) {
        cancellService();

        if (idFile != 0) {
            dbInst.open();
            dbInst.UPDATE_STATUS_DOWNLOAD_BY_ID(idFile, STATUS_STOP);
            dbInst.close();
        }
        id_file_now = 0;
        if (!isMyServiceRunning(DlResumService.class))
            startDownload();
    }

    /**
     * Does nothing unless Global.checkEnvoirmentHide() returns true. Clearing the flag makes the
     * next positive progress redo the determinate-bar setup.
     */
    private void startDownload() {

        if (Global.checkEnvoirmentHide()) {
            status_download_for_pb_indetminate = false;
            Intent intent = new Intent(this, DlResumService.class);
            intent.putExtra("idfile", id_file_now);
            startService(intent);
        }
    }

    /**
     * Scans every running service the ActivityManager reports and returns true on the first one
     * whose class name matches serviceClass.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the system to stop DlResumService. The activity's own state is left for the callers to
     * update.
     */
    private void cancellService() {
        Intent service = new Intent(this, DlResumService.class);
        stopService(service);
    }

    /**
     * Loads the queue with STATUS_STOP and STATUS_RESUM as the filter. A non-empty list is shown,
     * with the adapter either attached (replaceAdapter true) or notified of the change. An empty
     * list hides the view and finishes the activity, so any caller can close the screen.
     */
    private void resumListDownload(boolean replaceAdapter) {

        dbInst.open();
        lst_download = dbInst.SELECT_LISTDOWNLOAD_NOT_STATUS(STATUS_STOP, STATUS_RESUM);
        dbInst.close();
        if (lst_download.size() > 0) {
            tv_noitem.setVisibility(View.GONE);
            tv_Download_complete.setVisibility(View.GONE);
            rv_download.setVisibility(View.VISIBLE);
            adapter_downlaod.setData(lst_download);
            if (replaceAdapter) {
                rv_download.setAdapter(adapter_downlaod);
            } else {
                adapter_downlaod.notifyDataSetChanged();
            }
        } else {
            rv_download.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Makes the cancel button clickable again. true gives the "stop" label, a gray background and
     * a visible minimize button. false gives the "start" label, a green background and a hidden
     * minimize button, with the same icon in both cases.
     */
    private void ChangeStatusDownload(boolean showMin) {

        rl_btncancell.setClickable(true);
        if (showMin) {
            tv_btnCancell.setText("توقف");
            rl_btnminimize.setVisibility(View.VISIBLE);
            img_btnCancell.setImageResource(R.drawable.ic_listdl_stop);
            rl_btncancell.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gray_low_radius));
        } else {
            tv_btnCancell.setText("شروع");
            rl_btnminimize.setVisibility(View.INVISIBLE);
            img_btnCancell.setImageResource(R.drawable.ic_listdl_stop);
            rl_btncancell.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_low_radius));
        }
    }
    /**
     * The base context is wrapped with Calligraphy so its font handling applies to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
