/*
 * Records one voice clip from the microphone into a fixed file on external storage, plays it back,
 * lets the user record it again, and returns its path and size to the calling screen. The click
 * handlers form a cycle: rl_record deletes any old clip and starts the MediaRecorder, rl_pause
 * stops it and shows the file size, rl_play plays the clip through a MediaPlayer, and rl_repeat
 * puts the screen back in the record state. voicePath, mediaRecorder, mediaPlayer and isPlaying
 * are shared by these handlers. mediaRecorder is nulled after a stop or a failed start, so the
 * next recording builds a new one. An upload panel shows progress through
 * ProgressRequestBody.UploadCallbacks, and the user can cancel the upload through a confirmation
 * dialog.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.ProgressRequestBody;
import fenix.team.aln.dehkade.ser.Ser_Upload_Voice;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Act_Send_Auido_ticket extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks{




    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;

    @BindView(R.id.rl_send_voice)
    RelativeLayout rl_send_voice;
    @BindView(R.id.rl_repeat)
    RelativeLayout rl_repeat;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.rl_pause)
    RelativeLayout rl_pause;
    @BindView(R.id.ll_play)
    LinearLayout ll_play;
    @BindView(R.id.rlBgUpload)
    RelativeLayout rlBgUpload;
    @BindView(R.id.rl_upload)
    RelativeLayout rl_upload;
    @BindView(R.id.pv_uploadImage)
    ProgressView pv_uploadImage;
    @BindView(R.id.tv_size_voice)
    TextView tv_size_voice;
    @BindView(R.id.tv_progress_percentage)
    TextView tv_progress_percentage;

    /**
     * The activity itself, kept as a Context; the permission helpers cast it back to Activity to
     * request permissions.
     */
    private Context contInst;
    /**
     * Absolute path of the clip, rebuilt as the external storage root plus voices/tiket_voice.mp3
     * in onCreate and again on each record tap; the recorder, the player, the size check and the
     * result all read it.
     */
    String voicePath;
    private Animation animationGoTop, animationGoBottom;
    public boolean uploadingFile = false;
    private ClsSharedPreference sharedPreference;
    private Dialog_Custom Dialog_CustomeInst;
    private Uri myUriImage;
    /**
     * Readable size label built in rl_pause; if the clip is sent before any recording was stopped,
     * it stays empty and fileSize stays 0.
     */
    private String size = "";
    long startTime = 0;
    long fileSize = 0;
    private int id_category;
    private int id_course;
    private int id_ticket;
    private String type_param = "voice";
    private String max_size_voice = "";




    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_audio_ticket);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the bound fields are null until this call.
        ButterKnife.bind(this);

        contInst=this;
        sharedPreference=new ClsSharedPreference(contInst);

        // Storage permissions are requested at startup only when Global.checkEnvoirmentHide()
        // returns true; in other cases rl_record asks for them later.
        if (Global.checkEnvoirmentHide()) {
            contInst = this;

            if (!checkPermissionWriteEx()) {
                requestPermissionWriteEx();
            }
            if (!checkPermissionReadEx()) {
                requestPermissionReadEx();
            }

        }

        voicePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(voicePath + File.separator + "voices");
        if (!file.exists()) {
            // mkdir creates only the voices folder, so it depends on the external storage root
            // already existing.
            file.mkdir();
        }

        voicePath = voicePath + File.separator + "voices/tiket_voice.mp3";
        // If the microphone is already granted, the recorder is configured now; otherwise the
        // request is made and rl_record builds the recorder on a later tap.
        if (checkPermissionRecord()) {
            initializeMediaRecord();
        } else {
            requestPermissionRecord();

        }

        //>>>>>>>>>>>>>>>>anim<<<<<<<<<<<<<<<<
        animationGoTop = new TranslateAnimation(
                0.0f, 0.0f,  // Start and end values for the X axis
                120.0f, 0.0f); // Start and end values for the Y axis
        // animationGoTop moves a view up 120 pixels into place over half a second;
        // animationGoBottom is the reverse and plays when an upload is cancelled.
        animationGoTop.setDuration(500); // the time in miliseconds
        animationGoBottom = new TranslateAnimation(
                0.0f, 0.0f,  // Start and end values for the X axis
                0, 120.0f); // Start and end values for the Y axis
        animationGoBottom.setDuration(500); // the time in miliseconds



        }



    /**
     * Request codes that tag each permission request so its result can be told apart.
     */
    private final int PERMISSION_RECORD_REQUEST_CODE = 3;
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;
    private static final int RECORD_REQUEST_CODE = 101;
    private static final int STORAGE_REQUEST_CODE = 102;

    /**
     * Besides returning the state, a denied check shows a toast every time it runs, including from
     * the permission test in rl_record.
     */
    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(contInst, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(contInst, "دسترسی(پرمیژن) لازم داد شود", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean checkPermissionReadEx() {
        int result_read = ContextCompat.checkSelfPermission(contInst, READ_EXTERNAL_STORAGE);
        return result_read == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions((Activity) contInst
                , new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions((Activity) contInst
                , new String[]{READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private boolean checkPermissionRecord() {
        int result_record = ContextCompat.checkSelfPermission(contInst, RECORD_AUDIO);
        return result_record == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionRecord() {
        ActivityCompat.requestPermissions((Activity) contInst
                , new String[]{RECORD_AUDIO}, PERMISSION_RECORD_REQUEST_CODE);
    }






    static Random random = new Random();
    private MediaRecorder mediaRecorder;

    /**
     * The setters run in the order MediaRecorder requires: source, then format, then encoder and
     * output file; calling them out of order throws. prepare and start are left to
     * startAudioRecording.
     */
    private void initializeMediaRecord() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(voicePath);
    }

    /**
     * True from a play tap until playback ends or fails to start, and also cleared by rl_record
     * and rl_repeat; while it is true, a play tap only shows a toast.
     */
    boolean isPlaying=false;



    MediaPlayer mediaPlayer;
    /**
     * An IOException from setDataSource or prepare, as when no valid clip was recorded, is logged
     * and playback does not start; mediaPlayerPlaying then releases the player. The chronometer is
     * reset to zero so it shows the elapsed playback time.
     */
    private void playLastStoredAudioMusic() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voicePath);
        } catch (IOException e1) {
            e1.printStackTrace();
            isPlaying = false;
            return;
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            isPlaying = false;
            return;
        }
        mediaPlayer.start();

        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        iv_play.setImageResource(R.drawable.ic_pausee);


        // When playback ends on its own, the timer stops, the play icon comes back and a new play
        // tap is accepted; rl_repeat or onDestroy releases the player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                chronometer.stop();
                iv_play.setImageResource(R.drawable.ic_play2);
                isPlaying = false;
            }
        });

    }

    /**
     * Stops and releases the player and drops the reference, so the null checks in rl_repeat and
     * onDestroy skip it afterwards.
     */
    private void stopAudioPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;


        }
    }

    /**
     * Runs right after playLastStoredAudioMusic; if the player is not playing at that point,
     * playback did not start and the player is released.
     */
    private void mediaPlayerPlaying() {
        if (!mediaPlayer.isPlaying()) {


            stopAudioPlay();


        }
    }

    @OnClick(R.id.rl_play)
    public void rl_play() {
        if (!isPlaying) {
            // The flag is set before playback is tried, so a failed start clears it again inside
            // playLastStoredAudioMusic.
            isPlaying=true;
            playLastStoredAudioMusic();
            mediaPlayerPlaying();
        }
        else {
            Toast.makeText(contInst,"در حال پخش می باشد",Toast.LENGTH_SHORT).show();
        }


    }







    /**
     * Puts the screen back in its first record state and zeroes the timer without starting it;
     * recording begins only on the next record tap.
     */
    private void startAudioRecordingRepeat() {
        rl_record.setVisibility(View.VISIBLE);
        rl_pause.setVisibility(View.GONE);
        ll_play.setVisibility(View.GONE);
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());

    }

    /**
     * prepare must come before start. If either fails, nothing is recorded: the recorder is
     * released so the next tap builds a new one, and the UI stays in the record state.
     */
    private void startAudioRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(contInst, "خطا در ضبط صدا", Toast.LENGTH_SHORT).show();
            return;
        }
        // The timer is reset and started only after start has succeeded, so it counts the
        // recording from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        rl_record.setVisibility(View.GONE);
        rl_pause.setVisibility(View.VISIBLE);
        ll_play.setVisibility(View.GONE);
    }



    /**
     * The recorder is stopped, released and nulled, so the next recording goes through
     * initializeMediaRecord again. stop throws when no valid audio was recorded yet, as right
     * after start; the file it leaves is not a playable clip, so it is deleted.
     */
    private void stopAudioRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                new File(voicePath).delete();
            }
            mediaRecorder.release();
            mediaRecorder = null;


        }
        // The timer and the UI switch to the play state even when there was no recorder to stop.
        chronometer.stop();
        rl_pause.setVisibility(View.GONE);
        ll_play.setVisibility(View.VISIBLE);

    }


    @BindView(R.id.chronometer)
    Chronometer chronometer;

    @OnClick(R.id.rl_record)
    public void rl_record() {
        // The previous clip is deleted first, so no earlier recording is left at voicePath even if
        // the permission check below stops this one.
        File file = new File(voicePath);
        if (file.exists()) {
            file.delete();
        }

        voicePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File voicesDir = new File(voicePath + File.separator + "voices");
        if (!voicesDir.exists()) {
            voicesDir.mkdir();
        }

        voicePath = voicePath + File.separator + "voices/tiket_voice.mp3";
        // A new recording clears any playback guard that is still set.
        isPlaying = false;

        // The recorder is null after a stop or a failed start; it is rebuilt here only if the
        // microphone is granted.
        if (mediaRecorder == null) {


            if (checkPermissionRecord()) {
                initializeMediaRecord();
            } else {
                requestPermissionRecord();
            }


        }


        // Recording starts only when all three permissions are held. Because && stops at the first
        // denied check, the write check and its toast run only when the other two pass. If any
        // check fails, all three are requested again.
        if (checkPermissionRecord() && checkPermissionReadEx() && checkPermissionWriteEx()) {

            startAudioRecording();

        } else {
            requestPermissionReadEx();
            requestPermissionWriteEx();
            requestPermissionRecord();
            Toast.makeText(contInst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT).show();
        }

        // The old size label is hidden until rl_pause works out the size of the new clip.
        tv_size_voice.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_repeat)
    public void rl_repeat() {

        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;


        }


        iv_play.setImageResource(R.drawable.ic_play2);


        // A recorder is prepared here so the next record tap can start it directly.
        if (mediaRecorder == null) {

            initializeMediaRecord();
        }

        startAudioRecordingRepeat();

    }

    @OnClick(R.id.rl_pause)
    public void rl_pause() {

        // Stopping first finishes the file so that length() reads its final size; after a failed
        // stop the file has been deleted and length() gives 0.
        stopAudioRecording();
        File file = new File(voicePath);
        fileSize = file.length();


        // Integer division truncates, and each unit is used only above 1. For 3,500,000 bytes,
        // sizeK is 3417 and sizeM is 3, so megabytes are shown. For 1,500,000 bytes, sizeM is 1,
        // which is not above 1, so 1464 kilobytes is shown.
        long sizeK = fileSize / (1024);
        long sizeM = sizeK / (1024);
        if (sizeM > 1) {
            size = sizeM + " مگا بایت";
        } else if (sizeK > 1) {
            size = sizeK + " کیلو بایت";
        } else {
            size = fileSize + "  بایت";
        }
        tv_size_voice.setVisibility(View.VISIBLE);
        tv_size_voice.setText("حجم فایل ایجاد شده :"+ size);


    }




    @OnClick(R.id.ivBack)
    public void back(View view) {

        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    /**
     * However the screen is left, the recorder and the player let go of the microphone and their
     * native resources.
     */
    @Override
    protected void onDestroy() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }



    @OnClick(R.id.ivCancel_upload)
    public void onClickIvCancel_upload(View view) {
        dialogCancelUpload();
    }

    private void dialogCancelUpload() {
        // The first listener dismisses the dialog and cancels the upload; the second only
        // dismisses it, and the upload goes on.
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_CustomeInst.dismiss();

                cancelUpload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    @OnClick(R.id.rlBgUpload)
    public void rlBgUpload(View view) {
        dialogCancelUpload();
    }


    private void cancelUpload() {
        // Cancels the Retrofit call, if one was started, and slides the upload panel down.
        if (callUpload != null) {
            callUpload.cancel();
        }
        uploadingFile = false;
        rlBgUpload.setVisibility(View.GONE);
        rl_upload.startAnimation(animationGoBottom);

    }


    @OnClick(R.id.rl_send_voice)
    public void rl_send_voice() {
        // Hands the clip back to the caller: the size label, the byte count, and the file path
        // under the key myUriImage. The file itself stays on external storage.
        Intent intent = new Intent();
        intent.putExtra("size_voice",size);
        intent.putExtra("size",fileSize);
        intent.putExtra("myUriImage", voicePath);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The pending upload request; cancelUpload cancels it only when it is set.
     */
    private Call<Ser_Upload_Voice> callUpload;

    @Override
    public void onProgressUpdate(int percentage) {

        // The percentage is divided by 100.0f for the progress view, so 45 gives 0.45 while the
        // label shows 45%.
        pv_uploadImage.setProgress((percentage / 100.0f));
        tv_progress_percentage.setText(percentage + "%");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

        pv_uploadImage.setProgress(100f);
    }
}
