/*
 * Screen that shows and controls playback of one course's files, driving PlayerService only
 * through action Intents and redrawing itself from local broadcasts the service sends back. Taps
 * on the buttons, drags on the waveform and hardware media keys all become startService calls
 * carrying an action string plus extras such as course_id or seekchane. The receiver, registered
 * in onResume and removed in onPause, reads each Par_Music update to refresh the times, cover
 * image and waveform progress, and on a file change reloads the course list from DbAdapter with
 * the playing row marked. Repeat mode is kept in ClsSharedPreference as three flags, and every
 * handler that changes it sets one flag and clears the other two.
 */
package fenix.team.aln.dehkade;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import fenix.team.aln.dehkade.adapter.Adapter_List_PlayerFile;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_Music;
import fenix.team.aln.dehkade.dialog.Dialog_Description;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.service.PlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnProgressListener;
import rm.com.audiowave.OnSamplingListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_PlayFile extends AppCompatActivity {

    /* service part */
    private static final int DOUBLE_CLICK = 400;
    /**
     * Static, so it is shared by every instance of the screen. It is created lazily as a non
     * reference counted partial lock, and it is released and set to null when a media key command
     * finds the service not running.
     */
    private static PowerManager.WakeLock mWakeLock = null;
    /**
     * Number of headset presses in the current quick sequence. It drops back to zero after a gap
     * of at least DOUBLE_CLICK or after the third press.
     */
    private static int mClickCounter = 0;
    /**
     * Event time of the last counted headset press, compared against the next press to decide
     * whether the sequence continues.
     */
    private static long mLastClickTime = 0L;
    /**
     * Set to the newest instance in onCreate and handed out by getInstance.
     */
    public static Act_PlayFile act_playFile;
    private int idClass = 0;
    /**
     * False until the first player_string update, and false again after every pause_string. While
     * false, the next update runs the full refresh branch in the receiver even when the file id
     * has not changed.
     */
    private boolean play_file_status_static = false;
    /**
     * Set inside the list marking loop; it is true only when the playing file was found among the
     * loaded rows.
     */
    private boolean checkexisted = false;
    private int idPlayFile = 0;
    /**
     * Last play/pause icon state, where true means the pause icon shows because the file is
     * playing. resumListDownload copies it into the playing row's play status.
     */
    private boolean checkPlayFile = true;
    private List<Obj_File> lst_medias;
    String fileDescription;
    String fileName;
    String fileImage;
    /**
     * Positions are in milliseconds, taken from the latest service update. Both seek steps are
     * five seconds.
     */
    private int file_id_current, current_pos = 0, tota_pos = 0, seekForwardTime = 5000, seekBackwardTime = 5000;
    private Adapter_List_PlayerFile adapter_medias;
    private LinearLayoutManager lm_rvlist;
    /**
     * Latest update from the service. It is null until the first player_string broadcast, so drags
     * on the waveform are ignored before that.
     */
    Par_Music currentMusic;

    /*define component*/
    @BindView(R.id.tvPlayeFile_nameFile)
    TextView tv_name;
    @BindView(R.id.tvPlayeFile_DesFile)
    TextView tvPlayeFile_DesFile;
    @BindView(R.id.tvPlayeFile_firstTime)
    TextView tv_currenttime;
    @BindView(R.id.tvPlayeFile_finalTime)
    TextView tv_finaltime;
    @BindView(R.id.rvPlayeFile_media)
    RecyclerView rv_media;
    @BindView(R.id.tvPlayeFile_nomedia)
    TextView tv_nomedia;

    @BindView(R.id.img_playstop)
    ImageView img_playstop;
    @BindView(R.id.ivPlayeFile_preview)
    ImageView img_preview;
    @BindView(R.id.ivPlayeFile_next)
    ImageView img_next;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ivback)
    ImageView ivback;
    @BindView(R.id.rl_imgfile)
    RelativeLayout rl_imgfile;
    @BindView(R.id.ivPlayeFile_back)
    ImageView img_close;
    @BindView(R.id.tvPlayeFile_close)
    TextView tv_close;

    @BindView(R.id.wave)
    AudioWaveView waveView;

    @BindView(R.id.iv_file)
    ImageView iv_file;

    @BindView(R.id.tvAllPlay)
    TextView tvAllPlay;
    @BindView(R.id.tvSinglePlay)
    TextView tvSinglePlay;
    @BindView(R.id.tvPauseRepeat)
    TextView tvPauseRepeat;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /*sharedpreferences */
    private ClsSharedPreference sharedpref;
    /*db*/
    private DbAdapter dbInst;
    /*context*/
    private Context contInst;

    /**
     * Read from resources in onCreate.
     */
    private int padding_large, padding_small;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to every view of this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivback)
    public void back(View v) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /*event component*/
    @OnClick(R.id.ivPlayeFile_back)
    public void close(View v) {
        // The stop action is sent only when the service is already running, so closing an idle
        // player never starts the service.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
            startService(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        // After closing, repeat mode goes back to repeat-all, the same state tvAllPlay produces.
        sharedpref.set_repeat_one(false);
        sharedpref.set_repeat_off(false);
        sharedpref.set_repeat_all(true);
    }

    @OnClick(R.id.tvPlayeFile_close)
    public void closetv(View v) {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
            startService(intent);
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        sharedpref.set_repeat_one(false);
        sharedpref.set_repeat_off(false);
        sharedpref.set_repeat_all(true);
    }

    @OnClick(R.id.img_playstop)
    public void onClickPlay(View v) {
        // When no player is running, this starts playback for the current course. Otherwise it
        // sends the pause action. The icon is not changed here; it follows the pause_string or
        // player_string broadcast that comes back from the service.
        if (isMyServiceRunning(PlayerService.class) == false) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
            intent.putExtra("idfile", 0);
            intent.putExtra("course_id", idClass);
            startService(intent);
        } else {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.pause");
            startService(intent);
        }
    }

    @OnClick(R.id.ivPlayeFile_next)
    public void onClickNext(View v) {
        // Does nothing when the service is not running. The course id goes along so the service
        // can pick the next file in this course.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.next");
            intent.putExtra("course_id", idClass);
            startService(intent);
        }
    }

    @OnClick(R.id.ivPlayeFile_forward)
    public void ivPlayeFile_forward() {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.seek");
            // Clamps to the end. For example, with current_pos 58000 and tota_pos 60000, 63000 is
            // past the end, so 60000 is sent. Both values come from the last broadcast, so the
            // target is relative to that update.
            if ((current_pos + seekForwardTime) <= tota_pos) {
                intent.putExtra("seekchane", current_pos + seekForwardTime);
            } else {
                intent.putExtra("seekchane", tota_pos);
            }
            startService(intent);
        }
    }

    @OnClick(R.id.ivPlayeFile_backward)
    public void ivPlayeFile_backward() {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.seek");
            // Clamps to the start. For example, with current_pos 3000 the target is -2000, so 0 is
            // sent.
            if ((current_pos - seekBackwardTime) >= 0) {
                intent.putExtra("seekchane", current_pos - seekBackwardTime);
            } else {
                intent.putExtra("seekchane", 0);
            }
            startService(intent);
        }
    }

    @OnClick(R.id.ivPlayeFile_preview)
    public void onClickPreview(View v) {
        // Mirrors onClickNext with the previous-file action.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(this, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.prev");
            intent.putExtra("course_id", idClass);
            startService(intent);
        }
    }

    /**
     * Also records the adapter's current row in idPlayFile and keeps the state in checkPlayFile.
     * The receiver calls this before resumListDownload so the reloaded row shows the new play
     * status.
     */
    private void ChangeiconPlayPause(boolean iconstatus) {
        idPlayFile = adapter_medias.getCurrent_position();
        checkPlayFile = iconstatus;
        if (iconstatus) {
            img_playstop.setImageResource(R.drawable.ic_pause_big);
        } else {
            img_playstop.setImageResource(R.drawable.ic_play_big);
        }
    }

    /************************** service *******************************/
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in alnregisterReceiver admits only these three actions, so
            // every intent that arrives here has one of them.
            if (intent.getAction().equals("player_string")) {
                Par_Music music = intent.getParcelableExtra("musicpl");
                fileImage = music.getFile_img();
                // The casts to int cut off anything after the decimal point. These two fields are
                // what the seek buttons clamp against.
                tota_pos = (int) music.getTotalTime();
                current_pos = (int) music.getCurrentTime();
                // The heavy work (the database lookup, the image load and the list reload) runs
                // only when the file changes or after a pause. Ordinary progress ticks update just
                // the times and the waveform.
                if (file_id_current != music.getFile_id() || play_file_status_static == false) {
                    fileName = music.getFile_name();
                    fileDescription = music.getFile_description();
                    // The cover is loaded from the remote media path using the file's image name,
                    // with a placeholder shown while it loads.
                    Glide.with(contInst).load("https://media.example/panel/public/" + music.getFile_img()).placeholder(R.drawable.ic_placholder_large).dontAnimate().into(iv_file);
                    file_id_current = music.getFile_id();
                    dbInst.open();
                    // The course is looked up from the playing file, so the list follows the
                    // service even if it differs from the course_id this screen was opened with.
                    idClass = dbInst.Select_Id_Course(file_id_current);
                    dbInst.close();
                    ChangeiconPlayPause(true);
                    resumListDownload(false);
                    play_file_status_static = true;
                }
                // Shown as minutes and remaining seconds without zero padding. For example, 125000
                // ms gives 2 minutes and 125 - 120 = 5 seconds, displayed as "2 : 5".
                tv_currenttime.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()),
                        TimeUnit.MILLISECONDS.toSeconds((long) music.getCurrentTime()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music.getCurrentTime()))
                ));
                tv_finaltime.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) music.getTotalTime()),
                        TimeUnit.MILLISECONDS.toSeconds((long) music.getTotalTime()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music.getTotalTime()))
                ));
                currentMusic = music;
                // The waveform takes a percentage. For example, progress 30000 of a total of
                // 120000 gives 25.
                waveView.setProgress((float) (music.getProgress() * 100 / music.getTotalTime()));
            } else if (intent.getAction().equals("pause_string")) {
                // Clearing the flag makes the next player_string update run the full refresh,
                // which sets the pause icon again.
                play_file_status_static = false;
                ChangeiconPlayPause(false);
                resumListDownload(false);
            } else if (intent.getAction().equals("delete_string")) {
                // The list is reloaded before the toast is shown.
                resumListDownload(false);
                Toast.makeText(context, "فایل خراب است ، مجددا دریافت کنید", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reloads the course's files from the database and marks the one that is playing. chech is
     * true only from onResume, where the adapter is attached to the RecyclerView; the receiver
     * passes false and only notifies the adapter.
     */
    private void resumListDownload(boolean chech) {
        dbInst.open();
        // The rows are selected by the stored token and the current idClass, so idClass must
        // already be updated by the receiver before this runs.
        lst_medias = dbInst.Select_Player_List(sharedpref.getToken(), idClass);
        dbInst.close();
        if (lst_medias.size() > 0) {
            rv_media.setVisibility(View.VISIBLE);
            ll_top.setVisibility(View.VISIBLE);
            tv_nomedia.setVisibility(View.GONE);
            img_playstop.setVisibility(View.VISIBLE);


            // Every row is first reset to status 4. Only the first row whose id equals
            // file_id_current is then set to -2, and the break skips any duplicate ids after it.
            for (int i = 0; i < lst_medias.size(); i++) {
                lst_medias.get(i).setStatus(4);
            }
            for (int i = 0; i < lst_medias.size(); i++) {
                checkexisted = false;
                if (lst_medias.get(i).getId() == file_id_current) {
                    lst_medias.get(i).setStatus(-2);
                    checkexisted = true;
                    // The play status is 1 while checkPlayFile is true and 0 otherwise.
                    if (checkPlayFile == true) {
                        lst_medias.get(i).setStatusPlay(1);
                    } else {
                        lst_medias.get(i).setStatusPlay(0);
                    }
                    break;
                }
            }
            rv_media.setVisibility(View.VISIBLE);
            ivback.setVisibility(View.GONE);
            adapter_medias.setData(lst_medias);
            // Attaching the adapter again on each resume rebinds all rows. Later updates only
            // refresh the data already attached.
            if (chech == true) {
                rv_media.setAdapter(adapter_medias);
            } else {
                adapter_medias.notifyDataSetChanged();
            }
        } else {
            // With no files for this course the screen closes, shows a toast, and switches its
            // views to the empty state.
            finish();
            Toast.makeText(contInst, "فایلی وجود ندارد", Toast.LENGTH_SHORT).show();
            ivback.setVisibility(View.VISIBLE);
            rv_media.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
            img_playstop.setVisibility(View.GONE);
            tv_nomedia.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
     * receiver.
     */
    private void alnregisterReceiver() {
        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("player_string");
        intentFilter.addAction("pause_string");
        intentFilter.addAction("delete_string");
        bm.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Paired with onPause, just as registration is paired with onResume, so the receiver is never
     * registered twice.
     */
    private void unregisterReceiveraln() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    public static Act_PlayFile getInstance() {
        return act_playFile;
    }

    @SuppressLint("NewApi")
    private void initMediaSession() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        // Kept in Global so code outside this activity can reach the session. The session of an
        // earlier screen is released before it is replaced. Before Lollipop no session is created
        // and Global.mMediaSession is left unchanged.
        if (Global.mMediaSession != null) {
            Global.mMediaSession.release();
        }
        Global.mMediaSession = new MediaSession(contInst, "دهکده موفقیت");
        Global.mMediaSession.setActive(true);
        Global.mMediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // With no key event, false is returned and the event is left to the system.
                KeyEvent event = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) {
                    return false;
                }
                final int keycode = event.getKeyCode();
                final int action = event.getAction();
                final long eventtime = event.getEventTime();
                String command = null;
                // The stop key maps to pause, and the headset hook shares the play command with
                // play/pause. The pause key uses its own pause_channel action. Keys not listed
                // leave command null.
                switch (keycode) {
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        command = "fenix.team.aln.dehkade.component.action.pause";
                        break;
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        command = "fenix.team.aln.dehkade.component.action.play";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        command = "fenix.team.aln.dehkade.component.action.play";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        command = "fenix.team.aln.dehkade.component.action.pause_channel";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        command = "fenix.team.aln.dehkade.component.action.next";
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        command = "fenix.team.aln.dehkade.component.action.prev";
                        break;
                }
                if (command != null) {
                    // Only the first ACTION_DOWN of a key sends anything. Key-up events and
                    // auto-repeats fall through to return true without sending.
                    if (action == KeyEvent.ACTION_DOWN) {
                        if (event.getRepeatCount() == 0) {
                            // Only consider the first event in a sequence, not the repeat events
                            if (keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keycode == KeyEvent.KEYCODE_HEADSETHOOK) {
                                // Headset button: count quick repeated presses
                                if (eventtime - mLastClickTime >= DOUBLE_CLICK) {
                                    // Presses at times 0, 250 and 500 have gaps of 250, which is
                                    // under 400, so the counter goes 1, 2, 3 and resets to 0 on
                                    // the third. A gap of 400 or more starts the count again at 1.
                                    mClickCounter = 0;
                                }

                                mClickCounter++;
                                long delay = 0;

                                // delay is 400 for the first two presses of a sequence and 0 for
                                // the third. Every press still sends the same play command.
                                if (mClickCounter < 3) {
                                    delay = DOUBLE_CLICK;
                                }
                                if (mClickCounter >= 3) {
                                    mClickCounter = 0;
                                }
                                mLastClickTime = eventtime;
                                // The wake lock is taken before the command so the device stays
                                // awake while the service handles it.
                                acquireWakeLockAndSendMessage(contInst, delay);
                                startService(contInst, command);

                            } else {
                                startService(contInst, command);
                            }
                            return true;
                        }
                    }
                }
                // Any other key event, including unmapped keys and repeats, is still reported as
                // handled, so it is not passed on.
                return true;
            }
        });

        // These flags ask the system to route both media buttons and transport controls to this
        // session.
        Global.mMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        if (!Global.mMediaSession.isActive()) {
            Global.mMediaSession.setActive(true);
        }
    }

    /**
     * The application context is used, so the lock does not hold on to the activity. Because it is
     * not reference counted, repeated presses need no matching releases, and each acquire restarts
     * a ten second timeout.
     */
    private static void acquireWakeLockAndSendMessage(Context context, long delay) {
        if (mWakeLock == null) {
            Context appContext = context.getApplicationContext();
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Phonograph headset button");
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire(10000);
    }

    /**
     * Setting the field to null makes the next headset press build a fresh lock.
     */
    private static void releaseWakeLockIfHandlerIdle() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Forwards a media key command only while the service is running. On Android O and above it
     * uses startForegroundService, and below that plain startService. When the service is not
     * running, the command is dropped and the wake lock is released.
     */
    private void startService(Context context, String command) {
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction(command);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            releaseWakeLockIfHandlerIdle();
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Compares the class name of each running service with the requested class. The first
        // match returns true.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /******************************* end *****************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same scale animation is used for entering and leaving this screen.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.activity_play_file);
        ButterKnife.bind(this);

        // Published before the rest of setup, so getInstance returns this object even while
        // onCreate is still running.
        act_playFile = this;
        contInst = this;
        dbInst = new DbAdapter(contInst);

        sharedpref = new ClsSharedPreference(contInst);
        ViewGroup.LayoutParams layoutParams = rl_imgfile.getLayoutParams();
        // The cover area is set to half of the value Global.getSizeScreen returns.
        layoutParams.height = Global.getSizeScreen(contInst) / 2;
        rl_imgfile.setLayoutParams(layoutParams);

        // The session is created before the login check below.
        initMediaSession();

        // A logged-out user is sent to Act_login. finish() does not return from onCreate, so the
        // setup below still runs.
        if (sharedpref.isLoggedIn() == false) {
            startActivity(new Intent(contInst, Act_login.class));
            finish();
        }

        file_id_current = 0;
        // A course_id of 0 or a missing one means the intent named no course. The last stored
        // course is used instead, and the result is saved back so later launches without an extra
        // reopen it.
        idClass = getIntent().getIntExtra("course_id", 0);

        //class id
        if (idClass == 0) {
            idClass = sharedpref.getIdClassCurrent();
        }
        sharedpref.setIdClassCurrent(idClass);

        tv_name.setSelected(true);
        padding_large = getResources().getDimensionPixelSize(R.dimen.padding_large);
        padding_small = getResources().getDimensionPixelSize(R.dimen.padding_small);
        lm_rvlist = new LinearLayoutManager(this);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        adapter_medias = new Adapter_List_PlayerFile(contInst);
        lst_medias = new ArrayList<Obj_File>();
        rv_media.setHasFixedSize(true);
        rv_media.setNestedScrollingEnabled(false);
        // mLayoutManager1 is the layout manager the list actually uses.
        rv_media.setLayoutManager(mLayoutManager1);

        // Shows the stored repeat mode. The checks run in the order all, one, off: the first flag
        // found true wins, and the other two are cleared. If none is true, the icons keep their
        // layout defaults.
        if (sharedpref.get_repeat_all() == true) {
            sharedpref.set_repeat_one(false);
            sharedpref.set_repeat_off(false);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all_full, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.yellow_cf9630));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

        } else if (sharedpref.get_repeat_one() == true) {
            sharedpref.set_repeat_all(false);
            sharedpref.set_repeat_off(false);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player_full, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.yellow_cf9630));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.gray_d1d1d1));
        } else if (sharedpref.get_repeat_off() == true) {

            sharedpref.set_repeat_all(false);
            sharedpref.set_repeat_one(false);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat_full, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.yellow_cf9630));
        }

        // Add sample data to the wave view
        byte[] sampleBytes = {96, 0, 15, 91, 49, 77, 1, 1, 122, 96, 10, 38, 121, 14, 37, 29, 92, 18, 24, 21, 64, 6, 61, 25, 10, 95, 25, 21, 19, 19, 89, 113, 14, 34, 92, 105, 65, 49, 22, 120, 3, 18, 124, 2, 45, 23, 90, 32, 0, 122, 1, 14, 13, 99, 36, 21, 123, 18, 32, 60, 87, 98, 78, 31, 13, 72, 38, 5, 76, 18, 65, 67, 12, 20, 15, 15, 105, 51, 91, 8, 54, 78, 105, 62, 63, 50, 16, 78, 9, 56, 66, 25, 51, 95, 55, 5, 67, 65, 99, 57, 126, 113, 71, 37, 28, 71, 101, 37, 20, 67, 9, 11, 117, 15, 108, 33, 10, 5, 99, 60, 102, 68, 49, 117, 25, 24, 34, 60, 112, 126, 93, 7, 30, 65, 18, 124, 2, 45, 23, 90, 32, 0, 122, 1, 14, 13, 99, 36, 21, 123, 18, 32, 60, 87, 98, 78, 31, 13, 72, 38, 5, 76, 18, 65, 67};
        // The same fixed sample array feeds both the scaled and raw data, so the wave shape is the
        // same for every file.
        waveView.setScaledData(sampleBytes);

        waveView.setRawData(sampleBytes, new OnSamplingListener() {
            @Override
            public void onComplete() {

            }
        });
        waveView.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgressChanged(float progress, boolean fromUser) {
                // Only user drags seek. Updates driven by setProgress in the receiver are ignored.
                // The percentage is turned back into milliseconds; for example, 25 of a 120000 ms
                // total seeks to 30000.
                if (fromUser && currentMusic != null) {
                    int curr_prog = (int) ((currentMusic.getTotalTime() * progress) / 100.0);
                    Intent intent = new Intent(Act_PlayFile.this, PlayerService.class);
                    intent.setAction("fenix.team.aln.dehkade.component.action.seek");
                    intent.putExtra("seekchane", curr_prog);
                    startService(intent);
                }
            }

            @Override
            public void onStartTracking(float progress) {

            }

            @Override
            public void onStopTracking(float progress) {

            }
        });

    }

    @Override
    protected void onPause() {
        // Removing the receiver here stops updates from touching the views while the screen is in
        // the background.
        unregisterReceiveraln();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The receiver is registered first, and then the list is reloaded with the adapter
        // attached again, so the screen catches up on changes it missed while paused.
        alnregisterReceiver();
        resumListDownload(true);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Unlike close, this leaves the service playing and the repeat flags unchanged.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvAllPlay)
    public void tvAllPlay() {
        // Acts only when repeat-all is not already on, so tapping it again shows no toast.
        if (sharedpref.get_repeat_all() == false) {
            sharedpref.set_repeat_all(true);
            sharedpref.set_repeat_off(false);
            sharedpref.set_repeat_one(false);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all_full, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.yellow_cf9630));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            Toast.makeText(contInst, "تکرار پخش  همه فایل فعال شد", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.tvSinglePlay)
    public void tvSinglePlay() {
        // Acts only when single repeat is not already on. It then clears the other two flags and
        // highlights this option.
        if (sharedpref.get_repeat_one() == false) {
            sharedpref.set_repeat_all(false);
            sharedpref.set_repeat_off(false);
            sharedpref.set_repeat_one(true);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player_full, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.yellow_cf9630));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            Toast.makeText(contInst, "تکرار پخش تکی فایل فعال شد", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.tvPauseRepeat)
    public void tvPauseRepeat() {
        // Acts only when repeat-off is not already set. It then clears the other two flags and
        // highlights this option.
        if (sharedpref.get_repeat_off() == false) {
            sharedpref.set_repeat_all(false);
            sharedpref.set_repeat_off(true);
            sharedpref.set_repeat_one(false);

            tvAllPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_all, 0, 0);
            tvAllPlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvSinglePlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_repeat_player, 0, 0);
            tvSinglePlay.setTextColor(getResources().getColor(R.color.gray_d1d1d1));

            tvPauseRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_repeat_full, 0, 0);
            tvPauseRepeat.setTextColor(getResources().getColor(R.color.yellow_cf9630));

            Toast.makeText(contInst, "تکرار پخش  فایل غیر فعال شد", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tvDescription)
    public void tvDescription(View view) {
        // The title and description come from the last full refresh in the receiver, so both are
        // null before the first player_string update.
        Intent intent = new Intent(contInst,Dialog_Description.class);
        intent.putExtra("title",fileName);
        intent.putExtra("description",fileDescription);
        startActivity(intent);

    }
}
