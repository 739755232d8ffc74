/*
 * Runs the ask-a-question screen as two flows that share the uploadingFile flag. Picking an image
 * goes through the system chooser, onActivityResult and uploadImage, whose ProgressRequestBody
 * drives the progress bar through the UploadCallbacks methods. Tapping submit goes through
 * submitDiscus. While the flag is set, adding another image, submitting and leaving are held back,
 * and leaving offers a dialog that cancels the upload. hideUpload is the only place that clears
 * the flag.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.adapter.Adapter_Import_Img_Discus;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.FileUtils;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.ProgressRequestBody;
import fenix.team.aln.dehkade.dialog.Dialog_Ok_Msg;
import fenix.team.aln.dehkade.ser.Ser_Submit_Discuss;
import fenix.team.aln.dehkade.ser.Ser_UploadImage_Discuss;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Asks a question on a course. Each attached image is uploaded as soon as it is picked and its
 * server path kept in the image list, whose last entry is the adapter's "add" tile; the question
 * is sent with those paths joined by commas, as Adapter_ListQuestion splits them. The number of
 * images left is the stored max_upload_discus, which the adapter raises again when an image is
 * removed.
 */
public class Act_SendComment extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until then.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlErorr)
    RelativeLayout rlErorr;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rl_base)
    RelativeLayout rl_base;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.tvsubmitComment)
    TextView tvsubmitComment;
    @BindView(R.id.pv_uploadImage)
    ProgressView pv_uploadImage;
    @BindView(R.id.ivmainSearch)
    TextView ivmainSearch;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView AVLoading;
    @BindView(R.id.rl_upload)
    RelativeLayout rl_upload;
    @BindView(R.id.rlBgUpload)
    RelativeLayout rlBgUpload;
    @BindView(R.id.tv_progress_percentage)
    TextView tv_progress_percentage;
    @BindView(R.id.tv_public)
    TextView tv_public;
    @BindView(R.id.swType_public)
    SwitchCompat swType_public;

    /**
     * Request code for the chooser started in rl_add and matched in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private Adapter_Import_Img_Discus adapter;
    /**
     * Server paths of the uploaded images in pick order, followed by one entry for the add tile,
     * which is kept last.
     */
    private List<String> list_img;
    private int id_course;
    /**
     * True from the start of an upload until hideUpload. rl_add, tvsubmitComment and onBackPressed
     * all check it.
     */
    private boolean uploadingFile = false;
    private Animation animationGoTop;
    private Animation animationGoBottom;
    /**
     * Kept so onClickIvCancel_upload can cancel it and onFailure can ask whether it was cancelled.
     */
    private Call<Ser_UploadImage_Discuss> call_upload;
    private Call<Ser_Submit_Discuss> call_submit;
    private Dialog_Custom Dialog_CustomeInst;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the scale animation is used when this screen opens.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.activity_send_comment);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        // Defaults to 0 when the caller passes no course id, and the value is sent as-is with the
        // question.
        id_course = getIntent().getIntExtra("id_course", 0);

        // Moves rl_upload 120 pixels up into place over 500 ms when an upload starts, and the
        // bottom animation moves it 120 pixels down when it ends. Neither sets fillAfter, so the
        // view returns to its laid-out spot once an animation ends.
        animationGoTop = new TranslateAnimation(0, 0, 120, 0);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0, 0, 0, 120);
        animationGoBottom.setDuration(500);

        // A new question starts with no images and every upload slot free.
        sharedPreference.setmaxupload_discus(sharedPreference.getmaxupload_discus_first());
        sharedPreference.setcountimg(0);

        list_img = new ArrayList<>();
        list_img.add("");
        // The adapter is built with the first upload limit rather than the count left, which
        // onCreate has just made equal.
        adapter = new Adapter_Import_Img_Discus(contInst, Global.getSizeScreen(contInst), sharedPreference.getmaxupload_discus_first());
        adapter.setData(list_img);
        // Three columns, laid out right to left.
        rv_list.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 3));
        rv_list.setAdapter(adapter);

        // The switch starts on, so a question is public unless the user turns it off, and the
        // label follows each change.
        swType_public.setChecked(true);
        tv_public.setText(R.string.send_comment_public);
        swType_public.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_public.setText(R.string.send_comment_public);
                } else {
                    tv_public.setText(R.string.send_comment_private);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored without a message. Only an
        // OK result with no Uri shows the pick error.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                uploadImage(data.getData());
            } else {
                Toast.makeText(contInst, getResources().getString(R.string.pick_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The add button of the screen and the add tile of the image list.
     */
    @OnClick(R.id.rl_add)
    public void rl_add() {
        // The running upload is checked before the limit, so during an upload the wait message
        // shows even when no slots are left.
        if (uploadingFile) {
            Toast.makeText(contInst, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
        } else if (sharedPreference.getmaxupload_discus() <= 0) {
            // The message states the first limit, not the slots left.
            Toast.makeText(contInst, "حداکثر " + sharedPreference.getmaxupload_discus_first() + " تصویر می توانید ارسال نمایید", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "انتخاب تصویر"), PICK_IMAGE);
        }
    }

    /**
     * Starts one multipart upload of the picked image. The bar is reset to 0, and the flag and
     * overlay are set before the call is queued.
     */
    public void uploadImage(Uri fileUri) {
        if (Global.NetworkConnection()) {
            // FileUtils turns the picked Uri into a File, from which the upload body and the sent
            // file name are built.
            File file = FileUtils.getFile(contInst, fileUri);
            pv_uploadImage.setProgress(0);
            tv_progress_percentage.setText("0%");
            uploadingFile = true;
            rlBgUpload.setVisibility(View.VISIBLE);
            rl_upload.startAnimation(animationGoTop);

            // Passing this as the callback makes ProgressRequestBody report to onProgressUpdate,
            // onError and onFinish.
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
            // The token goes as its own form part next to the image part named img.
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreference.getToken());
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", file.getName(), fileBody);
            call_upload = ApiClient.getClient().create(ApiInterface.class).get_uploadimagediscuss(token, filePart);
            call_upload.enqueue(new Callback<Ser_UploadImage_Discuss>() {
                @Override
                public void onResponse(Call<Ser_UploadImage_Discuss> call, Response<Ser_UploadImage_Discuss> response) {
                    // When the activity is finishing nothing is changed, not even the flag.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // The new image goes before the add tile, which stays last.
                                list_img.add(list_img.size() - 1, response.body().getPathfile());
                                // A slot is used and an image counted only on success, so a
                                // refused or failed upload leaves both counts unchanged. With a
                                // limit of 3 and a second image done, this leaves 1 slot and a
                                // count of 2.
                                sharedPreference.setmaxupload_discus(sharedPreference.getmaxupload_discus() - 1);
                                sharedPreference.setcountimg(sharedPreference.getcountimg() + 1);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after each branch, so a refused upload also hides the overlay and
                        // allows another pick.
                        hideUpload();
                    }
                }

                @Override
                public void onFailure(Call<Ser_UploadImage_Discuss> call, Throwable t) {
                    // A cancel from onClickIvCancel_upload ends here with isCanceled true and gets
                    // the stopped message, while other failures get the server error.
                    if (!call_upload.isCanceled()) {
                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(contInst, "آپلود متوقف شد", Toast.LENGTH_SHORT).show();
                    }
                    hideUpload();
                }
            });
        } else {
            Toast.makeText(contInst, getResources().getString(R.string.errorinternet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the overlay and slides the panel down. The upload callbacks and onClickIvCancel_upload
     * call it.
     */
    private void hideUpload() {
        uploadingFile = false;
        rlBgUpload.setVisibility(View.GONE);
        rl_upload.startAnimation(animationGoBottom);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // ProgressView takes a fraction from 0 to 1.
        pv_uploadImage.setProgress(percentage / 100f);
        // For example, 45 gives 0.45 on the bar and 45% in the text.
        tv_progress_percentage.setText(percentage + "%");
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Sets the bar to full, but the overlay stays until hideUpload runs.
        pv_uploadImage.setProgress(1f);
    }

    @OnClick(R.id.ivCancel_upload)
    public void onClickIvCancel_upload(View view) {
        // call_upload is null until the first upload, so a cancel before any upload only hides the
        // panel.
        if (call_upload != null) {
            call_upload.cancel();
        }
        hideUpload();
    }

    @OnClick(R.id.tvsubmitComment)
    public void tvsubmitComment(View view) {
        // Empty text is checked first, then a running upload, and each only shows a toast.
        if (edtComment.getText().toString().trim().isEmpty()) {
            Toast.makeText(contInst, "ابتدا متن پرسش خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else if (uploadingFile) {
            Toast.makeText(contInst, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
        } else {
            submitDiscus();
        }
    }

    @OnClick(R.id.tvAll_tryconnection)
    public void tvAll_tryconnection(View view) {
        // Retry from the no-network panel, which submitDiscus shows when there is no connection.
        submitDiscus();
    }

    /**
     * Sends the question with the uploaded image paths (the add tile left out) and the public
     * switch as 1 or 0. On success Dialog_Ok_Msg takes over and leads back to Act_Discus.
     */
    public void submitDiscus() {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rl_main.setVisibility(View.VISIBLE);
            // The indicator takes the submit text's place until an answer comes.
            AVLoading.setVisibility(View.VISIBLE);
            tvsubmitComment.setVisibility(View.INVISIBLE);

            // Drops the add tile and joins the rest. With paths a.jpg and b.jpg before the tile,
            // subList(0, 2) gives a.jpg,b.jpg.
            String paths = TextUtils.join(",", list_img.subList(0, list_img.size() - 1));
            // Checked means public and is sent as 1, unchecked as 0.
            int publics = swType_public.isChecked() ? 1 : 0;

            call_submit = ApiClient.getClient().create(ApiInterface.class).SubmitDiscus(sharedPreference.getToken(), id_course, edtComment.getText().toString().trim(), paths, publics);
            call_submit.enqueue(new Callback<Ser_Submit_Discuss>() {
                @Override
                public void onResponse(Call<Ser_Submit_Discuss> call, Response<Ser_Submit_Discuss> response) {
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                Intent intent = new Intent(contInst, Dialog_Ok_Msg.class);
                                intent.putExtra("id_course", id_course);
                                startActivity(intent);
                                // This screen finishes after starting the dialog, so back from the
                                // dialog does not return to the filled form.
                                finish();
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        // Restored in each branch while not finishing, so a refused question can
                        // be edited and sent again.
                        AVLoading.setVisibility(View.GONE);
                        tvsubmitComment.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_Discuss> call, Throwable t) {
                    AVLoading.setVisibility(View.GONE);
                    tvsubmitComment.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The form is hidden and the no-network panel shown, and its retry view calls
            // tvAll_tryconnection.
            rlNoWifi.setVisibility(View.VISIBLE);
            rl_main.setVisibility(View.GONE);
        }
    }

    /**
     * While an image uploads, leaving asks first and cancels the upload.
     */
    private void showdialog() {
        // The first listener closes the dialog, cancels the upload and leaves with the scale
        // animation. The second only closes the dialog, and the upload goes on.
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                onClickIvCancel_upload(v);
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

    @OnClick(R.id.ivBack)
    public void ivBack(View view) {
        // Goes through onBackPressed so the arrow follows the same upload check as the system
        // back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving happens only through finish here or in the
        // dialog's first listener.
        if (uploadingFile) {
            showdialog();
        } else {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }
}
