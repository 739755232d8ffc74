/*
 * Screen for sending a review of a training item as plain text, a recorded voice clip or a picked
 * MP4 video. The review kind comes from the launching intent and decides which panels are shown. A
 * voice clip comes back from a recorder activity and a video from the system file picker; both
 * return through onActivityResult, which checks the file size and stores the file's URI. Text is
 * posted straight away, while media is first uploaded as multipart with progress shown through the
 * UploadCallbacks methods, and the review is then posted with the path the server returned. The
 * static uploadingFile flag blocks leaving, picking and resubmitting while an upload runs.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Switch;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Dialog_Custom_one;
import fenix.team.aln.dehkade.component.FileUtils;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.ProgressRequestBody;
import fenix.team.aln.dehkade.ser.Ser_Submit_Review;
import fenix.team.aln.dehkade.ser.Ser_Upload_Video;
import fenix.team.aln.dehkade.ser.Ser_Upload_Voice;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements ProgressRequestBody.UploadCallbacks because both upload methods pass this activity to
 * ProgressRequestBody, so the progress methods below receive that body's callbacks.
 */
public class Act_UploadComment extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks {

    @BindView(R.id.ivCancel_upload)
    ImageView ivCancel_upload;

    @BindView(R.id.pv_uploadImage)
    ProgressView pv_uploadImage;

    @BindView(R.id.tv_progress_percentage)
    TextView tv_progress_percentage;

    @BindView(R.id.rl_upload)
    RelativeLayout rl_upload;

    @BindView(R.id.tvDesFile)
    TextView tvDesFile;
    @BindView(R.id.cv_top)
    CardView cv_top;
    /**
     * Request code for the system file picker; onActivityResult uses it to tell a picked video
     * apart from a recorder result.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Request code for the voice recorder activity started by tvAddVoice.
     */
    private static final int FILE_voice = 5;
    /**
     * Static, so the flag belongs to the class rather than to one screen instance. It is set when
     * an upload starts and cleared by the upload callbacks or by cancelUpload.
     */
    public static boolean uploadingFile = false;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.swTypeComment)
    Switch swTypeComment;
    /**
     * Request codes passed to ActivityCompat.requestPermissions; onRequestPermissionsResult
     * switches on them to pick the toast to show.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;
    private static final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 3;
    private int training_id;
    /**
     * typeComment holds "txt", "voice" or "video" and is sent with the review. content is the
     * review text, read at submit time.
     */
    private String content = "", typeComment = "", result;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.llVoice)
    LinearLayout llVoice;
    @BindView(R.id.llVideo)
    LinearLayout llVideo;

    private ClsSharedPreference sharedPreference;
    private Context contInst;
    private Animation animationGoTop;
    private Animation animationGoBottom;
    /**
     * uriFile holds the accepted video and myUriImage the accepted voice recording. submitComment
     * checks uriFile first, so a set video wins over a set recording.
     */
    private Uri uriFile = null, myUriImage = null;
    /**
     * Size in bytes of the last picked or recorded file; it is sent to the server with the review,
     * and stays 0 for a text review unless a file was picked earlier.
     */
    private long sizeFile = 0;
    private Dialog_Custom Dialog_CustomeInst;
    private Dialog_Custom_one Dialog_CustomeInst_one;
    /**
     * Size text supplied by the recorder, shown to the user as it arrives.
     */
    private String size_voice;
    /**
     * The pending upload calls are kept so cancelUpload can cancel them and each onFailure can
     * tell a cancel apart from a real error.
     */
    private Call<Ser_Upload_Video> call_video;
    private Call<Ser_Upload_Voice> call_voice;

    public Act_UploadComment() {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated by this activity get the
        // app's custom font.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reads the current display metrics and returns only the width in pixels.
     */
    public int getSizeScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        return width;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so any earlier selection stays as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case FILE_voice:
                    // The recorder returns the size text, the byte size and the file location as
                    // string extras on its result intent, which therefore has to be present.
                    size_voice = data.getStringExtra("size_voice");
                    sizeFile = data.getLongExtra("size", 0);

                    // Limit is 10,000,000 bytes (decimal megabytes) and the check is inclusive.
                    // For example, 10,000,000 is accepted and 10,000,001 is refused.
                    if (sizeFile <= Global.fsize_music) {
                        // The location is stored as a Uri, but uploadFileVoice later turns it back
                        // into a string and uses it as a file path, so the recorder has to return
                        // a plain path.
                        myUriImage = Uri.parse(data.getStringExtra("myUriImage"));

                        tvDesFile.setText("حجم فایل ایجاد شده :" + size_voice);
                    } else {
                        // The recorder writes every take to the same file, so the refused take has
                        // replaced any earlier one: nothing stays selected.
                        myUriImage = null;
                        tvDesFile.setText("");
                        Snackbar.make(findViewById(R.id.root), "حداکثر مجاز حجم فایل 10 مگابایت می باشد", Snackbar.LENGTH_SHORT).show();

                    }

                    break;
                // The picker result may have no data URI; that case shows the pick error message
                // instead of changing the selection.
                case FILE_SELECT_CODE:
                    ContentResolver cR = getContentResolver();
                    if (data != null && data.getData() != null) {
                        // The earlier video choice and its description are cleared before the new
                        // file is checked, so a refused pick leaves no video selected.
                        uriFile = null;
                        tvDesFile.setText("");
                        Uri uri = data.getData();
                        String mime = cR.getType(uri);
                        if (mime != null) {
                            // The picked content URI is resolved to a file path so its byte length
                            // can be read for the size limit and the upload.
                            File file = new File("" + FileUtils.getPath(contInst, uri));

                            sizeFile = file.length();
                            long size = file.length();

                            // In voice mode only an empty MIME string matches the inner switch;
                            // any other type ends without a message or a selection.
                            if (typeComment.equals("voice")) {
                                switch (mime) {
                                    case "":
                                        if (size <= Global.fsize_music) {
                                            myUriImage = uri;

                                            tvDesFile.setText(size_voice);
                                        } else {
                                            Snackbar.make(findViewById(R.id.root), "حداکثر مجاز حجم فایل 10 مگابایت می باشد", Snackbar.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            } else if (typeComment.equals("video")) {
                                switch (mime) {
                                    // Only MP4 video is accepted. For example, a pick reported as
                                    // "video/quicktime" goes to the default branch and shows the
                                    // type-not-allowed message.
                                    case "video/mp4":

                                        // Inclusive limit taken from Global.fsize_video; a file
                                        // exactly at the limit is accepted.
                                        if (size <= Global.fsize_video) {
                                            uriFile = uri;
                                            tvDesFile.setText(file.getName() + "\nسایز فایل : " + Global.humanReadableByteCount(file.length(), false));
                                        } else {
                                            Snackbar.make(findViewById(R.id.root), "حداکثر مجاز حجم فایل 30 مگابایت می باشد", Snackbar.LENGTH_SHORT).show();
                                        }
                                        break;
                                    default:
                                        Snackbar.make(findViewById(R.id.root), "نوع فایل انتخاب شده مجاز نمی باشد", Snackbar.LENGTH_SHORT).show();
                                        break;
                                }
                            }


                        } else Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.error_format), Snackbar.LENGTH_SHORT).show();
                    } else
                        Snackbar.make(findViewById(R.id.root), getResources().getString(R.string.pick_error), Snackbar.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // While an upload runs, Back asks for confirmation instead of leaving, because leaving
        // through that dialog also cancels the upload.
        if (uploadingFile) {
            showdialog();
        } else {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    /**
     * Same rule as onBackPressed for the toolbar back icon.
     */
    @OnClick(R.id.ivback)
    public void onClickBack(View v) {
        if (uploadingFile) {
            showdialog();
        } else {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    @OnClick(R.id.ivCancel_upload)
    public void onClickIvCancel_upload(View v) {
        cancelUpload();
    }

    @OnClick(R.id.tvAddVideo)
    public void tvAddVideo() {
        // A new file cannot be picked during an upload, since the callbacks still use the same
        // fields and panel.
        if (!uploadingFile) {
            showFileChooser();
        } else
            Toast.makeText(contInst, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.tvAddVoice)
    public void tvAddVoice() {
        // The recorder returns its result under FILE_voice, handled in onActivityResult. Unlike
        // picking a video, this is allowed while an upload runs.
        Intent intent = new Intent(Act_UploadComment.this, Act_Send_Auido_ticket.class);
        startActivityForResult(intent, FILE_voice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.activity_upload_comment);
        ButterKnife.bind(this);
        contInst = Act_UploadComment.this;
        sharedPreference = new ClsSharedPreference(contInst);
        // The training id defaults to 0 when the extra is missing and is sent with the review.
        training_id = getIntent().getIntExtra("id_train", 0);
        // The switch below needs this extra to be present, since switching on a null String throws
        // NullPointerException. Values other than the three cases keep the layout as it was
        // inflated.
        typeComment = getIntent().getStringExtra("type_review");
        // Slides a view up from 120 pixels below its place to its place over 500 ms;
        // animationGoBottom is the reverse and is used when a panel is hidden.
        animationGoTop = new TranslateAnimation(0, 0, 120, 0);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0, 0, 0, 120);
        animationGoBottom.setDuration(500);
        switch (typeComment) {
            case "voice":
                cv_top.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.VISIBLE);
                llVideo.setVisibility(View.GONE);
                break;
            case "video":
                cv_top.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                break;
            // A text review hides the whole media card, so only the text field and submit button
            // are used.
            case "txt":
                cv_top.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Called when the file body reports that it has finished sending.
        pv_uploadImage.setProgress(100);
    }

    @Override
    public void onProgressUpdate(int percent) {
        // Converts the whole-number percent to the fraction the progress view takes, for example
        // 45 becomes 0.45, and shows "45%" as text.
        pv_uploadImage.setProgress(percent / 100f);
        tv_progress_percentage.setText(percent + "%");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Each case only shows a toast. Nothing reopens the file picker, so the user has to tap
        // add again after granting a permission.
        switch (requestCode) {
            case PERMISSION_WRITE_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_READ_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(contInst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();

                }
                break;
            }
            case PERMISSION_REQUEST_PARTIAL_WAKE_LOCK: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی WAKE_LOCK برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * INVISIBLE keeps the hidden panel's space in the layout, so the shown panel does not jump
     * while both animate.
     */
    public void showViewVideo() {

        llVoice.setVisibility(View.INVISIBLE);
        llVoice.startAnimation(animationGoBottom);

        llVideo.setVisibility(View.VISIBLE);
        llVideo.startAnimation(animationGoTop);

    }

    public void showViewVoice() {

        llVideo.setVisibility(View.INVISIBLE);
        llVideo.startAnimation(animationGoBottom);

        llVoice.setVisibility(View.VISIBLE);
        llVoice.startAnimation(animationGoTop);

    }

    @OnClick(R.id.tvSubmit)
    public void submitComment() {

        // A text review needs non-empty text and is posted directly with an empty file path.
        if (typeComment.equals("txt")) {
            content = edtComment.getText().toString();
            if (content.length() != 0)
                submitCommentRetrofit("");
            else
                Toast.makeText(contInst, "لطفا متن پیام خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else if (!uploadingFile) {
            // A media review uploads first; the review itself is posted from the upload's success
            // callback.
            if (uriFile != null) {
                uploadFileVideo(uriFile);
                // The text is read here, after the upload starts but before its callback fires, so
                // later edits are not sent.
                content = edtComment.getText().toString();
            } else if (myUriImage != null) {
                uploadFileVoice(myUriImage);
                content = edtComment.getText().toString();
            } else
                Toast.makeText(contInst, "فایل مورد نظر خود را انتخاب نمایید", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(contInst, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true only when write access to external storage is granted; the two methods below
     * check read access and wake lock the same way.
     */
    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(contInst, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(contInst, READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private boolean checkPermissionWakeLock() {
        int result = ContextCompat.checkSelfPermission(contInst, Manifest.permission.WAKE_LOCK);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK},
                PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    /**
     * Toggling the switch swaps the visible panel, changes typeComment and clears the chosen video
     * and its description, so a video picked for one mode is not sent in the other.
     */
    private void initSwitch() {

        swTypeComment.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(Switch view, boolean selected) {
                if (selected) {
                    showViewVoice();
                    typeComment = "voice";
                } else {
                    showViewVideo();
                    typeComment = "video";
                }

                uriFile = null;
                tvDesFile.setText("");
            }
        });
    }

    /**
     * Checks wake lock, then read, then write access, and then the network. The first missing
     * permission is requested and the method returns without opening the picker.
     */
    private void showFileChooser() {
        if (checkPermissionWakeLock()) {
            if (checkPermissionReadEx()) {
                if (checkPermissionWriteEx()) {
                    if (Global.NetworkConnection()) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        // All types are offered in the picker; onActivityResult does the type and
                        // size checks afterwards.
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        try {
                            startActivityForResult(
                                    Intent.createChooser(intent, "فایلی را انتخاب کنید"),
                                    FILE_SELECT_CODE);
                        } catch (ActivityNotFoundException ex) {
                            Snackbar.make(findViewById(R.id.root), "لطفا یک نرم افزار مدیریت فایل نصب کنید.", Snackbar.LENGTH_SHORT).show();
                        }
                    } else
                        Snackbar.make(findViewById(R.id.root), getString(R.string.errorinternet), Snackbar.LENGTH_SHORT).show();

                } else requestPermissionWriteEx();
            } else requestPermissionReadEx();
        } else requestPermissionWakeLock();
    }

    /**
     * Posts the review with the token, training id, text, uploaded file path (empty for text),
     * kind and byte size, and shows a loading overlay while the request runs.
     */
    public void submitCommentRetrofit(String url) {
        if (Global.NetworkConnection()) {

            rlLoading.setVisibility(View.VISIBLE);

            ApiInterface request = ApiClient.getClient().create(ApiInterface.class);
            Call<Ser_Submit_Review> call = request.sendCommentMultiMedia(sharedPreference.getToken(), training_id, content, url, typeComment, sizeFile);
            call.enqueue(new Callback<Ser_Submit_Review>() {
                @Override
                public void onResponse(Call<Ser_Submit_Review> call, Response<Ser_Submit_Review> response) {

                    // The response is ignored when the activity is finishing, so no dialog or
                    // toast is shown for a closing screen.
                    if (!((Activity) contInst).isFinishing()) {

                        if (response != null && response.body() != null) {


                            // A success value of 1 opens the confirmation dialog, and any other
                            // value shows the server's message. The overlay is hidden at the end
                            // in every case.
                            if (response.body().getSuccess() == 1) {

                                showdialogOk();
                            } else {
                                Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                rlLoading.setVisibility(View.GONE);

                            }
                        } else {
                            rlLoading.setVisibility(View.GONE);
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                        }
                        rlLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_Review> call, Throwable t) {
                    // Network or parsing failure hides the overlay and shows the failure message;
                    // this callback does not check whether the activity is finishing.
                    rlLoading.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            Toast.makeText(contInst, "" + getResources().getString(R.string.errorinternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a multipart video upload and shows the progress panel with its progress reset to
     * zero. The flag is set before the call is queued, so taps arriving in between are already
     * blocked.
     */
    public void uploadFileVideo(Uri fileUri) {
        if (Global.NetworkConnection()) {

            Toast.makeText(contInst, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
            pv_uploadImage.setProgress(0);
            uploadingFile = true;
            rl_upload.setVisibility(View.VISIBLE);
            rl_upload.startAnimation(animationGoTop);

            // FileUtils resolves the content URI to a local file, which ProgressRequestBody
            // streams while reporting progress to this activity.
            File file = FileUtils.getFile(contInst, fileUri);
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
            RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreference.getToken());
            RequestBody typeCommentBody = RequestBody.create(MediaType.parse("multipart/form-data"), typeComment);
            // The server reads the file from the multipart field "input_file" and keeps the file's
            // own name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("input_file", file.getName(), fileBody);
            call_video = ApiClient.getClient().create(ApiInterface.class).uploadVideoFile(tokenBody, filePart);
            call_video.enqueue(new Callback<Ser_Upload_Video>() {
                @Override
                public void onResponse(Call<Ser_Upload_Video> call, Response<Ser_Upload_Video> response) {

                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess() == 1) {

                            // The path returned by the server is passed on so that the review
                            // record refers to the uploaded file.
                            submitCommentRetrofit(response.body().getPathfile());

                        } else {
                            Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } else
                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                    // The flag and panel are reset after every response, successful or not, so the
                    // user can try again.
                    uploadingFile = false;
                    rl_upload.setVisibility(View.GONE);
                    rl_upload.startAnimation(animationGoBottom);
                }

                @Override
                public void onFailure(Call<Ser_Upload_Video> call, Throwable t) {

                    // isCanceled tells a user cancel from cancelUpload apart from a real failure,
                    // so the right message is shown; both paths hide the panel and clear the flag.
                    if (!call_video.isCanceled()) {
                        uploadingFile = false;
                        rl_upload.setVisibility(View.GONE);
                        rl_upload.startAnimation(animationGoBottom);
                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(contInst, "آپلود متوقف شد", Toast.LENGTH_SHORT).show();
                        uploadingFile = false;
                        rl_upload.setVisibility(View.GONE);
                        rl_upload.startAnimation(animationGoBottom);
                    }

                }
            });


        } else {
            Toast.makeText(contInst, "" + getResources().getString(R.string.errorinternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as uploadFileVideo for a recording, except that its response handling is skipped
     * when the activity is finishing.
     */
    public void uploadFileVoice(Uri fileUri) {
        if (Global.NetworkConnection()) {
            Toast.makeText(contInst, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
            pv_uploadImage.setProgress(0);
            uploadingFile = true;
            rl_upload.setVisibility(View.VISIBLE);
            rl_upload.startAnimation(animationGoTop);
            // The URI's string form is used directly as the file path, which works for the plain
            // path the recorder returns.
            File file = new File(String.valueOf(fileUri));
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
            RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreference.getToken());
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("input_file", file.getName(), fileBody);
            call_voice = ApiClient.getClient().create(ApiInterface.class).uploadVoiceFile(tokenBody, filePart);
            call_voice.enqueue(new Callback<Ser_Upload_Voice>() {
                @Override
                public void onResponse(Call<Ser_Upload_Voice> call, Response<Ser_Upload_Voice> response) {

                    if (!((Activity) contInst).isFinishing()) {
                        if ((response != null) && (response.body() != null)) {


                            if (response.body().getSuccess() == 1) {

                                submitCommentRetrofit(response.body().getPathfile());

                            } else {

                                Toast.makeText(contInst, ""+response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }

                        } else
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_LONG).show();

                        uploadingFile = false;
                        rl_upload.setVisibility(View.GONE);
                        rl_upload.startAnimation(animationGoBottom);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Upload_Voice> call, Throwable t) {

                    // As for video, a cancelled call shows the stopped message instead of the
                    // server error; the flag and panel are reset either way.
                    if (!call_voice.isCanceled()) {

                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(contInst, "آپلود متوقف شد", Toast.LENGTH_SHORT).show();
                    }
                    uploadingFile = false;
                    rl_upload.setVisibility(View.GONE);
                    rl_upload.startAnimation(animationGoBottom);
                }
            });


        } else {
            Toast.makeText(contInst, "" + getResources().getString(R.string.errorconnection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels whichever upload calls exist. Their onFailure then runs with isCanceled true, but
     * the flag and panel are reset here right away without waiting for it.
     */
    private void cancelUpload() {
        if (call_video != null) {
            call_video.cancel();
        }

        if (call_voice != null) {
            call_voice.cancel();
        }
        uploadingFile = false;
        rl_upload.setVisibility(View.GONE);
        rl_upload.startAnimation(animationGoBottom);
    }

    /**
     * Asks whether to cancel the running upload. Yes cancels it and closes the screen, while No
     * only closes the dialog and the upload goes on.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
                finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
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

    /**
     * Shown after the review is stored. Confirming closes this screen and also the instance
     * returned by Act_Choose_Review.getInstance(), and the empty cancel text leaves just the one
     * confirm action.
     */
    private void showdialogOk() {
        Dialog_CustomeInst_one = new Dialog_Custom_one(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst_one.dismiss();

                finish();

                Act_Choose_Review.getInstance().finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst_one.dismiss();

            }
        });
        Dialog_CustomeInst_one.setMessag("دیدگاه شما ثبت گردید و پس از تایید ناظر منتشر میگردد.");
        Dialog_CustomeInst_one.setOkText("باشه");
        Dialog_CustomeInst_one.setTitle("ثبت دیدگاه");
        Dialog_CustomeInst_one.setCancelText("");
        Dialog_CustomeInst_one.show();
    }

}
