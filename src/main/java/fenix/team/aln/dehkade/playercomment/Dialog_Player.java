/*
 * Runs a screen-centred dialog activity that drives PlayerServiceDialog through startService
 * intents and redraws itself from the service's local broadcasts. The play button starts the
 * service with STARTPLAYER_ACTION when it is not running; otherwise it sends PAUSE_ACTION, which
 * the service handles as a toggle between pause and play. While the activity is resumed, a
 * receiver takes "player_string_dialog" updates, carrying a Par_Music snapshot of progress and
 * times, and "pause_string_dialog" notices. The receiver uses these to move the seek bar, the time
 * labels and the play/pause icon. Closing the dialog, or destroying the activity, sends
 * STOPPLAYER_ACTION.
 */
package fenix.team.aln.dehkade.playercomment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.data.Par_Music;

import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WAKE_LOCK;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.PAUSE_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.SEEK_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.STARTPLAYER_ACTION;
import static fenix.team.aln.dehkade.playercomment.PlayerConstans.ACTION.STOPPLAYER_ACTION;

public class Dialog_Player extends AppCompatActivity {
    @BindView(R.id.rlImage)
    RelativeLayout rlImage;
    @BindView(R.id.fab_play)
    FloatingActionButton fabplayer;
    @BindView(R.id.sbPlayeFile_media)
    SeekBar seekbarPlayer;
    @BindView(R.id.tvPlayeFile_finalTime)
    TextView tvPlayeFile_finalTime;
    @BindView(R.id.tvPlayeFile_firstTime)
    TextView tvPlayeFile_firstTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTraining)
    TextView tvTraining;
    /**
     * Becomes true once a play broadcast has set the seek bar maximum. A pause broadcast resets
     * it, so the next play broadcast sets the maximum again.
     */
    private boolean play_file_status_static = false;
    /**
     * These three request codes tell the permission results apart in onRequestPermissionsResult,
     * so they must stay distinct.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    private final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 2;
    /**
     * Holds the activity itself as the context for intents and toasts inside listener classes,
     * where this means the listener.
     */
    private Context contInst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and centre gravity make the activity look like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        // Touches outside the dialog do not finish it, so only the close button or back ends it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_player);
        ButterKnife.bind(this);
        contInst = this;
        // Sets the image area to one third of the screen width, e.g. 1080 px wide gives 360 px
        // high.
        ViewGroup.LayoutParams params = rlImage.getLayoutParams();
        int screenWidth = getSizeScreen();
        params.height = screenWidth / 3;
        rlImage.setLayoutParams(params);

        String name = getIntent().getStringExtra("name");
        String training = getIntent().getStringExtra("training");

        // Concatenating with "" turns an absent extra into the text "null" rather than a null
        // argument.
        tvName.setText("" + name);
        tvTraining.setText("" + training);
        // This listener does nothing. The first play broadcast replaces it, so dragging before
        // playback sends no seek.
        seekbarPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each missing permission gets its own request, and each result comes back to
        // onRequestPermissionsResult under its own code.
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


    @OnClick(R.id.ivClose)
    public void close(View view) {
        // The stop intent is sent only to a running service, because startService on a stopped one
        // would create it just to stop it.
        if (isMyServiceRunning(PlayerServiceDialog.class)) {
            Intent stopIntent = new Intent(contInst, PlayerServiceDialog.class);
            stopIntent.setAction(STOPPLAYER_ACTION);
            startService(stopIntent);
        }
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    public int getSizeScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        return width;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.fab_play)
    public void onClickPlay(View view) {
        // The first tap starts the service, which prepares the stream and plays it when ready.
        // Later taps send PAUSE_ACTION, which the service's startPlayStopFile turns into pause
        // when playing and into start otherwise.
        if (!isMyServiceRunning(PlayerServiceDialog.class)) {
            Intent startIntentPlay = new Intent(this, PlayerServiceDialog.class);
            startIntentPlay.setAction(STARTPLAYER_ACTION);
            startService(startIntentPlay);
        } else {
            Intent pauseIntentPlay = new Intent(this, PlayerServiceDialog.class);
            pauseIntentPlay.setAction(PAUSE_ACTION);
            startService(pauseIntentPlay);
        }
    }

    /**
     * true shows the pause icon, meaning playback is running; false shows the play icon.
     */
    private void ChangeiconPlayPause(boolean state) {
        if (state)
            fabplayer.setImageResource(R.drawable.ic_player_pause);
        else
            fabplayer.setImageResource(R.drawable.ic_playfile);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets the layout's custom fonts apply.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service here keeps playback from outliving the dialog when the activity is
        // destroyed by other paths than the close button.
        if (isMyServiceRunning(PlayerServiceDialog.class)) {
            Intent stopIntent = new Intent(contInst, PlayerServiceDialog.class);
            stopIntent.setAction(STOPPLAYER_ACTION);
            startService(stopIntent);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service sends this action on each start and on every 100 ms tick while playing.
            if (intent.getAction().equals("player_string_dialog")) {
                final Par_Music music_pl = (Par_Music) intent.getParcelableExtra("musicpl");
                if (!play_file_status_static) {
                    // The maximum is the total time in milliseconds, in the same unit as the
                    // progress, so the bar position maps straight to a seek position.
                    seekbarPlayer.setMax((int) music_pl.getTotalTime());
                    play_file_status_static = true;
                }

                // Shows minutes and leftover seconds without padding: 125000 ms gives 2 minutes
                // and 125 − 120 = 5 seconds, shown as "2 : 5".
                tvPlayeFile_firstTime.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) music_pl.getCurrentTime()),
                        TimeUnit.MILLISECONDS.toSeconds((long) music_pl.getCurrentTime()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music_pl.getCurrentTime()))));
                tvPlayeFile_finalTime.setText(String.format("%d : %d",
                        TimeUnit.MILLISECONDS.toMinutes((long) music_pl.getTotalTime()),
                        TimeUnit.MILLISECONDS.toSeconds((long) music_pl.getTotalTime()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) music_pl.getTotalTime()))));

                // Any play update means the service is playing, so the pause icon is shown.
                ChangeiconPlayPause(true);
                seekbarPlayer.setProgress(music_pl.getProgress());
                // Replaced on each update so it captures the latest music_pl. Only user drags send
                // SEEK_ACTION, with the new progress in milliseconds under "seekchane", which the
                // service passes to seekTo.
                seekbarPlayer.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekBar.setMax((int) music_pl.getTotalTime());
                        if (fromUser) {
                            Intent seekPlayFile = new Intent(contInst, PlayerServiceDialog.class);
                            seekPlayFile.setAction(SEEK_ACTION);
                            seekPlayFile.putExtra("seekchane", progress);
                            startService(seekPlayFile);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            } else if (intent.getAction().equals("pause_string_dialog")) {
                // Cleared so the next play update resets the seek bar maximum.
                play_file_status_static = false;
                ChangeiconPlayPause(false);
            }
        }
    };

    @Override
    protected void onPause() {
        // The receiver is live only between onResume and onPause. Updates sent meanwhile are lost,
        // and the next tick after resuming brings the view up to date.
        unregisterReceiveraln();
        super.onPause();
    }

    @Override
    protected void onResume() {
        alnregisterReceiver();
        super.onResume();
    }

    private void alnregisterReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must equal the ones the service broadcasts, or no update arrives.
        intentFilter.addAction("player_string_dialog");
        intentFilter.addAction("pause_string_dialog");
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterReceiveraln() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Compares each running service's class name with the given class and returns true at the
     * first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether read access to external storage is granted.
     */
    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionWRITE() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    private boolean checkPermissionWakeLock() {
        int result = ContextCompat.checkSelfPermission(this, WAKE_LOCK);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{WAKE_LOCK}, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case shows one toast on grant and another on denial. An empty result array, as for
        // a cancelled request, counts as a denial.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_READ_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_PARTIAL_WAKE_LOCK:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی  WAKE_LOCK برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
