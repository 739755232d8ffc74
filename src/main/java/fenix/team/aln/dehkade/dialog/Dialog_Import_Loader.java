/*
 * Lets the user choose the gallery or the camera and returns one image Uri through setResult. The
 * gallery path opens a chooser for ACTION_GET_CONTENT and passes the picked Uri back unchanged.
 * The camera path first creates a file named after the current time in the public Pictures folder
 * and lets the camera write into it through a FileProvider Uri. It then inserts that path into the
 * MediaStore and returns the new content Uri. fileCamera is the state shared between the click and
 * the result.
 */
package fenix.team.aln.dehkade.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import fenix.team.aln.dehkade.R;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Picks a photo for the profile, from the gallery or the camera, and hands its Uri back as the
 * result's data. A camera photo is written to a file shared through the FileProvider and then
 * added to the MediaStore, so the caller can read its path like a gallery pick.
 */
public class Dialog_Import_Loader extends AppCompatActivity {

    private static final int PICK_GALLERY = 1;
    private static final int PICK_CAMERA = 2;
    /**
     * Set when the camera is launched and read in onActivityResult; null until then.
     */
    private File fileCamera;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_import_loader);

        findViewById(R.id.tvGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "انتخاب تصویر"), PICK_GALLERY);
            }
        });

        findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Creates the Pictures folder when it is missing; a folder that already exists is
                // left as it is.
                dir.mkdirs();
                fileCamera = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                // getUriForFile throws IllegalArgumentException when no provider with this
                // authority covers the file; the camera app gets write access to the Uri through
                // the flag below.
                Uri uri = FileProvider.getUriForFile(Dialog_Import_Loader.this, "fenix.team.aln.dehkade.fileProvider", fileCamera);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, PICK_CAMERA);
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the dialog open, so the user can choose again or
        // cancel.
        if (resultCode == RESULT_OK) {
            Intent result = new Intent();
            if (requestCode == PICK_GALLERY) {
                result.setData(data.getData());
            } else if (requestCode == PICK_CAMERA) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, fileCamera.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The MediaStore row points at the camera file by its absolute path, so the
                // returned content Uri resolves to that file the way a gallery image does.
                result.setData(getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            }
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so closing with the back key uses the same scale animation as the
        // cancel button.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
