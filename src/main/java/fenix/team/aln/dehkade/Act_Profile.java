/*
 * Shows and edits the signed-in user's profile: name, family name, phone, referral code and a
 * round profile photo. onCreate sizes the header views from the screen size and calls getInfo,
 * which loads the profile with the stored token and switches between loading, retry, no-network
 * and main panels. A photo goes through permission checks, a picker activity and a multipart
 * upload whose progress arrives through the UploadCallbacks methods. The uploaded path is kept in
 * preferences and is sent only when the form is submitted through setInfo. Photo deletion and
 * logout each go through a confirm dialog; logout clears local tables and restarts the main
 * screen.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.ProgressRequestBody;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.dialog.Dialog_Import_Loader;
import fenix.team.aln.dehkade.ser.Ser_Delete_ProfilePhoto;
import fenix.team.aln.dehkade.ser.Ser_Update_User;
import fenix.team.aln.dehkade.ser.Ser_Upload_profilephoto;
import fenix.team.aln.dehkade.ser.Ser_User_Profile;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ProgressRequestBody.UploadCallbacks so the request body built in uploadFilePhoto can
 * report upload progress back to this activity.
 */
public class Act_Profile extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks {

    /**
     * rl_upload is the progress panel that slides up while a photo uploads and slides down when it
     * ends. rlBgUpload is shown behind it only for the length of the upload.
     */
    @BindView(R.id.rl_upload) RelativeLayout rl_upload;
    @BindView(R.id.rlBgUpload) RelativeLayout rlBgUpload;
    @BindView(R.id.pv_uploadImage) ProgressView pv_uploadImage;
    @BindView(R.id.tv_progress_percentage) TextView tv_progress_percentage;
    @BindView(R.id.tvCode) TextView tvCode;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.AVLoading)  AVLoadingIndicatorView AVLoading;

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.tvSubmit)
    TextView tvsubmit;

    @BindView(R.id.iv_profile)
    ImageView ivUser;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rldel_pic)RelativeLayout rldel_pic;
    @BindView(R.id.rladd_pic)RelativeLayout rladd_pic;
    @BindView(R.id.iv_head)ImageView iv_head;
    @BindView(R.id.tvDel)TextView tvDel;



    /**
     * Holds the auth token sent with every request, plus the cached photo name and the last
     * uploaded file path that setInfo sends.
     */
    ClsSharedPreference preferences;
    /**
     * Set to this activity in onCreate; callbacks cast it to Activity or FragmentActivity to check
     * isFinishing.
     */
    Context context;

    /**
     * Both animations are built in onCreate and reused for every upload. The panel slides in from
     * 120 px below and slides back down the same distance.
     */
    private Animation animationGoTop;
    private Animation animationGoBottom;

    /**
     * True from the start of an upload until its response or failure, or until cancelUpload runs.
     * getImageforUpload refuses a new pick while it is set.
     */
    public boolean uploadingFile = false;

    /**
     * Request code for the picker activity result. It shares the value 2 with
     * PERMISSION_READ_REQUEST_CODE, but the two arrive through different callbacks, so they do not
     * collide.
     */
    private static final int UPLOAD_PICTURE_INFO = 2;

    /**
     * Each pending Retrofit call is kept in a field. callMain must stay reachable so cancelUpload
     * can cancel it and onFailure can ask whether it was cancelled.
     */
    private Call<Ser_User_Profile> callProfile;
    private Call<Ser_Update_User> call;
    private Call<Ser_Upload_profilephoto> callMain;
    private Call<Ser_Delete_ProfilePhoto> call_Delete;

    /**
     * Overwritten by every successful picker result.
     */
    private Uri myUriImage;

    /**
     * One field shared by the upload-cancel, delete and logout dialogs. Each show replaces the
     * reference, so the listeners dismiss whichever dialog was built last.
     */
    private Dialog_Custom Dialog_CustomeInst;

    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;
    private final int PERMISSION_CAMERA = 3;

    private DbAdapter dbAdapter;


    /**
     * The exit button asks for confirmation before logging out; see showdialog.
     */
    @OnClick(R.id.tvExit)
    public void tvExit(View view){
        showdialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        context = Act_Profile.this;
        preferences=new ClsSharedPreference(context);

        // setSize runs before getInfo, so the header, photo and buttons are already sized when the
        // loading panel first appears.
        setSize();
        getInfo();

        animationGoTop = new TranslateAnimation(0, 0, 120,  0);
        animationGoTop.setDuration(500);
        animationGoBottom = new TranslateAnimation(0, 0, 0, 120);
        animationGoBottom.setDuration(500);

        // initial object
        dbAdapter=new DbAdapter(context);

        // Sets the delete button from the cached photo name so it is right before the network
        // answers. getInfo overwrites both the cache and this visibility when the profile loads.
        if ("".equals(preferences.getPhotoProfile())){
            rldel_pic.setVisibility(View.INVISIBLE);
        }else {
            rldel_pic.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Wraps the base context so the Calligraphy library can apply its custom fonts to this
     * activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Copies text to the clipboard with the older text ClipboardManager before Honeycomb, and with
     * ClipData on newer versions. A toast is shown in both cases.
     */
    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The ClipData label is the same Persian message the toast shows.
            android.content.ClipData clip = android.content.ClipData.newPlainText("کد معرف کپی گردید", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "کد معرف کپی گردید", Toast.LENGTH_SHORT).show();
    }
    /**
     * Copies the referral code shown in tvCode, which getInfo fills from the profile response.
     */
    @OnClick(R.id.llNumberPay)
    public void onClickNumberPay(){
        setClipboard(context,""+tvCode.getText().toString());
    }

    @OnClick(R.id.tvHistory)
    public void tvHistory(View view){
        Intent intent = new Intent(context, Act_History_Wallet.class);
        startActivity(intent);
    }


    @OnClick(R.id.back)
    public void back(View view){
        finish();
    }



    /**
     * Confirm dialog for stopping an upload. Only the OK button calls cancelUpload; the other just
     * closes the dialog.
     */
    private void dialogCancelUpload(){
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    /**
     * Cancelling makes Retrofit call onFailure, where isCanceled is true and the stopped-upload
     * toast is shown. The state and panel are reset here as well as there.
     */
    private void cancelUpload(){
        callMain.cancel();
        uploadingFile = false;
        rlBgUpload.setVisibility(View.GONE);
        rl_upload.startAnimation(animationGoBottom);
    }

    /**
     * Shows a toast when the write permission is missing. checkPermissionReadEx below returns
     * false silently.
     */
    private boolean checkPermissionWriteEx() {
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(context, "دسترسی(پرمیژن) لازم داد شود", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private boolean checkPermissionReadEx() {
        int permissionCheck = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both request methods cast context to Activity, which holds because context is this activity.
     */
    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_WRITE_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_READ_REQUEST_CODE);
    }

    /**
     * Tapping the photo itself or the add button starts the same pick-and-upload flow.
     */
    @OnClick({R.id.iv_profile,R.id.rladd_pic})
    public void photo_profile(View view){
        getImageforUpload();
    }

    @OnClick(R.id.rldel_pic)
    public void delete_photo(View view){
        dialogCancelDelete();
    }

    /**
     * Confirm dialog before deleting the photo. OK dismisses the dialog and then calls
     * Delete_Photo.
     */
    private void dialogCancelDelete(){
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Delete_Photo();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به حذف تصویر هستید ؟");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc");
        Dialog_CustomeInst.setTitle("حذف تصویر پروفایل");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    /**
     * Each result only shows a toast; nothing here reopens the picker, so the user taps the photo
     * again after granting. The write case returns and the read case breaks, which end the same
     * way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_WRITE_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case PERMISSION_READ_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_CAMERA:{
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(context, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "دسترسی به استفاده از دوربین برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Permissions are checked in a fixed order, read then write, and one tap requests only the
     * first one missing. For example, with neither granted, tap one asks for read, tap two asks
     * for write and tap three opens the picker. The camera request on M and above is not awaited:
     * the picker starts in the same call.
     */
    public void getImageforUpload() {
        if (!uploadingFile) {
            if (checkPermissionReadEx()) {
                if (checkPermissionWriteEx()) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA},PERMISSION_CAMERA);
                    }
                    startActivityForResult(new Intent(context, Dialog_Import_Loader.class), UPLOAD_PICTURE_INFO);
                } else {
                    requestPermissionWriteEx();
                }
            } else {
                requestPermissionReadEx();
            }
        } else {
            Toast.makeText(context, "در حال آپلود . منتظر بمانید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker's returned URI is also kept in myUriImage. A null URI, or one with no file path,
     * means the chosen source gave no data, so the user is asked to pick another way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only the UPLOAD_PICTURE_INFO request leads to an upload.
        if (resultCode == RESULT_OK) {
            myUriImage = data.getData();
            switch (requestCode) {
                case UPLOAD_PICTURE_INFO:
                    if (myUriImage != null && getRealPathFromURI(context, myUriImage) != null) {
                        uploadFilePhoto(myUriImage);
                    } else {
                        Toast.makeText(context, "روش دیگری را برای انتخاب عکس انتخاب نمایید.", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. The path is read
     * from the first row; a null cursor, no row or no DATA column (as from a document or cloud
     * provider) gives null. The cursor is always closed.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Uses -1 for a null cursor so one test covers both no cursor and no DATA column
            // before moveToFirst runs.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index != -1 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts the upload only when Global.NetworkConnection is true; otherwise it just shows the
     * connection error. It resets the progress bar to 0, marks uploadingFile and slides the panel
     * up, then sends the token and the file as a multipart request.
     */
    public void uploadFilePhoto(Uri fileUri) {
        if (Global.NetworkConnection()) {
            Toast.makeText(context, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
            pv_uploadImage.setProgress(0);

            uploadingFile = true;
            rlBgUpload.setVisibility(View.VISIBLE);
            rl_upload.startAnimation(animationGoTop);

            // Builds a File from the MediaStore path; onActivityResult passes only a URI that has
            // one.
            File file = new File(getRealPathFromURI(context, fileUri));

           // create RequestBody instance from file
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);

            // The token goes as a plain form part, next to the file part.
            RequestBody uniqe=
                    RequestBody.create(okhttp3.MultipartBody.FORM,preferences.getToken());


            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), fileBody);


            // finally, execute the request
            callMain = ApiClient.getClient().create(ApiInterface.class).upload_photo(uniqe,body);
            callMain.enqueue(new Callback<Ser_Upload_profilephoto>() {
                @Override
                public void onResponse(Call<Ser_Upload_profilephoto> call, Response<Ser_Upload_profilephoto> response) {
                    // Skips all view work if the activity is closing. In that case uploadingFile
                    // and the panel are left as they are.
                    if (!((FragmentActivity) context).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess()==1) {
                                // Only the server path is stored here. The profile record takes
                                // the new photo when tvsubmit calls setInfo, which sends
                                // getPathFile.
                                preferences.SetPathFile(response.body().getPathfile());
                                rldel_pic.setVisibility(View.VISIBLE);
                                // Shows the picked local image rather than the server copy. Disk
                                // and memory caching are off, so choosing a picture with the same
                                // URI again still shows fresh content.
                                Glide
                                        .with(context)
                                        .load(fileUri)
                                        .bitmapTransform(new CropCircleTransformation(context))
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .placeholder(R.drawable.ic_user_profile)
                                        .dontAnimate()
                                        .into(ivUser);
                            } else {
                                Toast.makeText(context,""+response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_LONG).show();
                        }
                        // Runs after success, an error message or a missing body, so the next pick
                        // is allowed in every case that reaches here.
                        uploadingFile = false;
                        rlBgUpload.setVisibility(View.GONE);
                        rl_upload.startAnimation(animationGoBottom);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Upload_profilephoto> call, Throwable t) {
                    // Tells a user cancel, made through cancelUpload, apart from a network or
                    // server failure, and shows a different toast for each.
                    if (!callMain.isCanceled()) {
                        Toast.makeText(context, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "آپلود متوقف شد", Toast.LENGTH_SHORT).show();
                    }

                    uploadingFile = false;
                    rlBgUpload.setVisibility(View.GONE);
                    rl_upload.startAnimation(animationGoBottom);

                }
            });
        } else {
            Toast.makeText(context, ""+getResources().getString(R.string.errorconnection), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.iv_cancel_upload)
    public void onClickIvCancel_upload(View view) {
        dialogCancelUpload();
    }

    /**
     * Takes a percentage from 0 to 100 and passes a fraction to the ProgressView. For example, 45
     * sets the bar to 0.45 and the label to "45%".
     */
    @Override
    public void onProgressUpdate(int percentage) {
        pv_uploadImage.setProgress((float)percentage/100.0f);
        tv_progress_percentage.setText(percentage + "%");
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
        pv_uploadImage.setProgress(100.0f);
    }

    /**
     * Keeps exactly one of four panels visible: loading while the request runs, main on success,
     * retry on an error response or failure, and no-Wi-Fi when there is no connection. The retry
     * buttons call this method again.
     */
    public void getInfo(){
        if (Global.NetworkConnection()){
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);

            callProfile= ApiClient.getClient().create(ApiInterface.class).getuserprofile(preferences.getToken());
            callProfile.enqueue(new Callback<Ser_User_Profile>() {
                @Override
                public void onResponse(Call<Ser_User_Profile> call, Response<Ser_User_Profile> response) {
                    if (!((Activity)context).isFinishing()){
                        if (response!=null&&response.body()!=null){
                            if (response.body().getSuccess()==1){
                                llMain.setVisibility(View.VISIBLE);
                                rlNoWifi.setVisibility(View.GONE);
                                rlLoading.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                // Each value is joined to an empty string, so a null field shows
                                // as the text "null" rather than throwing.
                                edtName.setText(""+response.body().getUserDetail().getName());
                                edtLastName.setText(""+response.body().getUserDetail().getFamily());
                                edtPhone.setText(""+response.body().getUserDetail().getNumberPhone());
                                tvCode.setText(""+response.body().getUserDetail().getCodeReagents());
                                // Caches the image name whether or not it is empty. An empty name
                                // hides the delete button and shows the default icon.
                                preferences.SetPhotProfile(response.body().getUserDetail().getImg());
                                if ("".equals(response.body().getUserDetail().getImg())){
                                    rldel_pic.setVisibility(View.INVISIBLE);
                                    ivUser.setImageResource(R.drawable.ic_user_profile);
                                }else {
                                    rldel_pic.setVisibility(View.VISIBLE);
                                    // The image name is appended to a fixed media base address.
                                    // Unlike the local preview after upload, this load uses full
                                    // disk caching.
                                    Glide
                                            .with(context)
                                            .load("https://media.example/panel/public/" +response.body().getUserDetail().getImg())
                                            .bitmapTransform(new CropCircleTransformation(context))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(R.drawable.ic_user_profile)
                                            .dontAnimate()
                                            .into(ivUser);
                                }
                            }else {
                                Toast.makeText(context,""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                rlNoWifi.setVisibility(View.GONE);
                                llMain.setVisibility(View.GONE);
                                rlLoading.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            }

                        }else {
                            Toast.makeText(context,getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rlNoWifi.setVisibility(View.GONE);
                            llMain.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);
                        }

                    }

                }

                @Override
                public void onFailure(Call<Ser_User_Profile> call, Throwable t) {
                    rlNoWifi.setVisibility(View.GONE);
                    llMain.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(context,getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }



    /**
     * Sends the edited name and family, the token, and the last uploaded photo path. The submit
     * text is hidden behind the loading indicator while the call runs.
     */
    public void setInfo(final String name, final String family ){
        if (Global.NetworkConnection()){
            AVLoading.setVisibility(View.VISIBLE);
            tvsubmit.setVisibility(View.INVISIBLE);
            rlNoWifi.setVisibility(View.GONE);
            call= ApiClient.getClient().create(ApiInterface.class).updateUser(preferences.getToken(),name,family,preferences.getPathFile());
            call.enqueue(new Callback<Ser_Update_User>() {
                @Override
                public void onResponse(Call<Ser_Update_User> call, Response<Ser_Update_User> response) {
                    if (!((Activity)context).isFinishing()){
                        if (response!=null && response.body()!=null){
                            if (response.body().getSuccess()==1){
                                Toast.makeText(context,"ثبت گردید", Toast.LENGTH_SHORT).show();
                                // On success it saves the new names, copies the uploaded path into
                                // the cached photo name and closes the screen. The loading state
                                // is reset below only when the activity is not finishing.
                                preferences.updateUser(name,family);
                                preferences.SetPhotProfile(preferences.getPathFile());
                                finish();
                            }else {
                                Toast.makeText(context,getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(context,getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }

                        AVLoading.setVisibility(View.INVISIBLE);
                        tvsubmit.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<Ser_Update_User> call, Throwable t) {
                    AVLoading.setVisibility(View.INVISIBLE);
                    tvsubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(context,getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();

                }
            });

        }else {
            Toast.makeText(context, "\u0644\u0637\u0641\u0627 \u0648\u0636\u0639\u064a\u062a \u0627\u064a\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u064a \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads all three fields, but the phone number is only checked for being non-empty; setInfo
     * does not send it.
     */
    @OnClick(R.id.tvSubmit)
    public void  tvsubmit(View view){
        String mName = edtName.getText().toString();
        String mFamily = edtLastName.getText().toString();
        String mMobile = edtPhone.getText().toString();
        if (validate(mName,mFamily,mMobile)){
            setInfo(mName,mFamily);
        }
    }

    /**
     * Reports only the first empty field, checked in the order name, family, phone. For example,
     * with the name filled and both others empty, only the family message appears and false is
     * returned.
     */
    private boolean validate(String mName,String mFamily,String mMobile) {
        boolean Validation = false;
        if (mName.isEmpty()) {
            Snackbar.make(findViewById(R.id.root), "نام خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();

        } else if (mFamily.isEmpty()) {
            Snackbar.make(findViewById(R.id.root), "نام خانوادگی خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
        } else if (mMobile.isEmpty()) {
            Snackbar.make(findViewById(R.id.root), "شماره تلفن خود را بررسی کنید", Snackbar.LENGTH_SHORT).show();
        }else{
            Validation = true;
        }
        return Validation;
    }

    /**
     * Both retry buttons, on the retry panel and the no-network panel, reload the profile.
     */
    @OnClick({R.id.tvAll_tryconnection,R.id.TvTryConnection})
    public void tvAll_tryconnection(View view) {
         getInfo();
    }

    /**
     * Scales views by fixed fractions of Global.getSizeScreen. With a value of 1080, the header is
     * 540 high, the add and delete buttons are 180 square and the photo is 270 square. The photo's
     * left margin is 216 and its top margin is -216, so it overlaps the header. Both buttons get a
     * top margin of -77, using integer division.
     */
    public void setSize(){

        ViewGroup.LayoutParams layoutParams = iv_head.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(context) /2;
        iv_head.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams_Del = rldel_pic.getLayoutParams();
        layoutParams_Del.height = Global.getSizeScreen(context) /6;
        layoutParams_Del.width = Global.getSizeScreen(context) /6;
        rldel_pic.setLayoutParams(layoutParams_Del);

        ViewGroup.LayoutParams layoutParams_profile = ivUser.getLayoutParams();
        layoutParams_profile.height = Global.getSizeScreen(context) /4;
        layoutParams_profile.width = Global.getSizeScreen(context) /4;
        ivUser.setLayoutParams(layoutParams_profile);

        ViewGroup.LayoutParams layoutParams_Add = rladd_pic.getLayoutParams();
        layoutParams_Add.height = Global.getSizeScreen(context) /6;
        layoutParams_Add.width = Global.getSizeScreen(context) /6;
        rladd_pic.setLayoutParams(layoutParams_Add);

        // The casts reuse the LayoutParams objects whose sizes were set above, so the margins are
        // added to them and the sizes are kept.
        ViewGroup.MarginLayoutParams layoutParams_profile_margin = (ViewGroup.MarginLayoutParams) ivUser.getLayoutParams();
        layoutParams_profile_margin.setMargins(Global.getSizeScreen(context)/5,-(Global.getSizeScreen(context) /5),0,0);
        ivUser.setLayoutParams(layoutParams_profile_margin);

        ViewGroup.MarginLayoutParams layoutParams_Add_margin = (ViewGroup.MarginLayoutParams) rladd_pic.getLayoutParams();
        layoutParams_Add_margin.setMargins(0,-(Global.getSizeScreen(context) /14),0,0);
        rladd_pic.setLayoutParams(layoutParams_Add_margin);


        ViewGroup.MarginLayoutParams layoutParams_Del_margin = (ViewGroup.MarginLayoutParams) rldel_pic.getLayoutParams();
        layoutParams_Del_margin.setMargins(0,-(Global.getSizeScreen(context) /14),0,0);
        rldel_pic.setLayoutParams(layoutParams_Del_margin);



    }

    /**
     * On success, the image value the server returns is stored both as the cached photo name and
     * as the upload path. A later setInfo therefore sends that value instead of an older uploaded
     * file.
     */
    private void Delete_Photo(){
        if (Global.NetworkConnection()) {
            call_Delete = ApiClient.getClient().create(ApiInterface.class).Delete_Photo(preferences.getToken());
            call_Delete.enqueue(new Callback<Ser_Delete_ProfilePhoto>() {
                @Override
                public void onResponse(Call<Ser_Delete_ProfilePhoto> call, Response<Ser_Delete_ProfilePhoto> response) {
                    final Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        if (response != null) {
                            if (response.body()!=null) {
                                if (response.body().getSuccess() == 1) {
                                   preferences.SetPhotProfile(response.body().getImg());
                                   preferences.SetPathFile(response.body().getImg());
                                    Toast.makeText(activity, "با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
                                    // Uses GONE here, where getInfo and onCreate use INVISIBLE.
                                    // GONE also removes the button's space from the layout.
                                    rldel_pic.setVisibility(View.GONE);
                                    ivUser.setImageResource(R.drawable.ic_user_profile);
                                }else {
                                    Toast.makeText(context,getResources().getString(R.string.errorserver),Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context,getResources().getString(R.string.errorserver),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context,getResources().getString(R.string.errorserver),Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Ser_Delete_ProfilePhoto> call, Throwable t) {
                    Toast.makeText(context,getResources().getString(R.string.error_server_Failure),Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(context, "اتصال اینترنت را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirming logout clears the files, course and train tables, logs the user out in
     * preferences and restarts Act_Main.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is opened just for the three deletes and closed before the
                // preferences are cleared.
                dbAdapter.open();
                dbAdapter.DELETE_ALL_DATA_TABLE("files");
                dbAdapter.DELETE_ALL_DATA_TABLE("course");
                dbAdapter.DELETE_ALL_DATA_TABLE("train");
                dbAdapter.close();

                preferences.logoutUser();

                Intent intent = new Intent(context,Act_Main.class);
                // NEW_TASK together with CLEAR_TASK clears every activity in the task, so Back
                // from Act_Main cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("خروج از حساب کاربری");
        Dialog_CustomeInst.setMessag("آیا مایل به خروج از حساب کاربری خود می باشید");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }


}
