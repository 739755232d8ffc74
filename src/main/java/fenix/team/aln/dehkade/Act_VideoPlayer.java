/*
 * Plays one video full screen, either streamed through a local caching proxy or read from a file
 * in the app's storage directory. onCreate asks for storage and wake-lock permissions, then reads
 * the file name and source type from the launching intent. It sets the player to auto-play and
 * loop, and only then sets the source. Streamed videos go through an HttpProxyCacheServer that
 * getProxy creates lazily and keeps in a field, so onDestroy can shut it down. Permission answers
 * arrive in onRequestPermissionsResult and only produce toasts; playback does not wait for them.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.danikula.videocache.HttpProxyCacheServer;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import fenix.team.aln.dehkade.component.Global;

import java.io.File;

public class Act_VideoPlayer extends AppCompatActivity implements BetterVideoCallback {
    private Context contInst;
    /**
     * Null until getProxy is first called, and only set when the video is streamed (type 1).
     */
    private HttpProxyCacheServer proxy;
    private String file_name;
    /**
     * Source kind from the intent extra "type": 1 means file_name is a remote address to stream;
     * any other value means a stored file.
     */
    private int type;
    @BindView(R.id.player)
    BetterVideoPlayer videoplay;
    /**
     * Request codes that let onRequestPermissionsResult tell the three permission prompts apart.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;
    private final static int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 2;
    private final static int PERMISSION_READ_REQUEST_CODE = 3;





    /**
     * The cache limit is 1024 * 1024 * 1024 bytes, that is 1 GiB, passed to the library's builder.
     */
    private static HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }


    /**
     * Builds the proxy on first use and returns that same instance afterwards, so one screen holds
     * at most one proxy.
     */
    public HttpProxyCacheServer getProxy(Context context) {
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling, and the scale animation then replaces the
        // default exit transition.
        super.onBackPressed();
         finish();
        overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag is set before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        contInst = this;

        // Each missing permission is requested on its own, so the user may see up to three
        // prompts. The requests are asynchronous, and onCreate carries on at once.
        if (!checkPermissionWRITE()) {
            requestPermission();
        }
        if (!checkPermissionWakeLock()) {
            requestPermissionWakeLock();
        }
        if (!checkPermissionReadEx()) {
            requestPermissionReadEx();
        }

        Intent intent = getIntent();
        file_name = intent.getStringExtra("file_name");
        // Defaults to 0 when the extra is absent, which selects the stored-file branch below.
        type = intent.getIntExtra("type", 0);



        videoplay.requestFocus();
        videoplay.start();

        videoplay.setAutoPlay(true);
        videoplay.setCallback(this);
        videoplay.setLoop(true);
        videoplay.enableSwipeGestures();
        videoplay.setLoadingStyle(R.style.AVLoadingIndicatorView_Small);

        videoplay.enableSwipeGestures(getWindow());
        videoplay.enableControls();
        videoplay.getToolbar();

        // The toolbar is hidden, so only the video and its controls show.
        videoplay.hideToolbar();


        // Streaming: the remote address is rewritten to the proxy's local URL, so the player reads
        // through the cache.
        if (type==1){
            proxy = getProxy(contInst);
            if(file_name!=null) {
                String proxyUrl = proxy.getProxyUrl(file_name);
                videoplay.setSource(Uri.parse(proxyUrl));
            }else{
                // Without a file name there is nothing to play, so the screen closes and a toast
                // is shown.
                finish();
                Toast.makeText(contInst, "خطا در محتوای فایل", Toast.LENGTH_SHORT).show();
            }
        }else{
            // Stored file: the path is Global.GET_DIRECTORY_FILE, a slash, then the name mapped
            // through Global.namefileEncrtput, opened as a file Uri.
            videoplay.setSource(Uri.fromFile(new File(Global.GET_DIRECTORY_FILE + "/" + Global.namefileEncrtput(file_name))));
        }
    }


    /**
     * This and the two check methods below return true only when the permission is already
     * granted.
     */
    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    private boolean checkPermissionWRITE() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkPermissionWakeLock() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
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

    /**
     * Each case reads only grantResults[0], since each request asks for a single permission. An
     * empty array, as when the prompt is dismissed, counts as a refusal. Results only show a toast
     * and do not change playback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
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





    @Override
    protected void onDestroy() {
        // The caching proxy of a streamed video is this screen's own, so it ends with it.
        if (proxy != null) {
            proxy.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The player callbacks below are left empty; the activity registers itself with setCallback
     * but acts on no player event.
     */
    @Override
    public void onStarted(BetterVideoPlayer player) {

    }

    @Override
    public void onPaused(BetterVideoPlayer player) {

    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

    }
}
