/*
 * Application subclass that stores the application context in a static field at startup and holds
 * app-wide constants and static helpers: server URLs, click-type and player-state keys, external
 * package names and size limits. The helpers check network connectivity, create a tree of hidden
 * folders on external storage, read the screen width, format byte counts, and derive reversed file
 * names and tokens. NetworkConnection and checkEnvoirmentHide read the static context, so they
 * rely on onCreate having run first. A grid layout manager that always lays out right to left is
 * nested here as well.
 */
package fenix.team.aln.dehkade.component;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.session.MediaSession;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.Toast;

import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Global extends Application {

  public static final String ASSIST_TOKEN_NEW = "";
  public static final String ASSIST_TOKEN_NEW_Field = "assist_token_new";
  public static final String BASE_URL_FILE = "https://backend.example/panel/public/";
  public static final String BASE_URL = "https://backend.example/api/v1/";
  public static final String BASE_PAYMENT = "https://backend.example/api/v1/payment/";
  public static final String TYPE_CLICK_VIDEO = "video";
  public static final String TYPE_CLICK_PHOTO = "photo";
  public static final String TYPE_CLICK_INSTAGRAM = "insta";
  public static final String TYPE_CLICK_TELEGRAM = "telegram";
  public static final String STATE_PROGRESS = "state_string";
  public static final String PLAY_PROGRESS = "player_string";
  public static final String PLAY_PROGRESSDialog = "player_string_dialog";
  public static final String PAUSE_PROGRESSDialog = "pause_string_dialog";
  public static final String PAUSE_PROGRESS = "pause_string";
  public static final String DELETE_PROGRESS = "delete_string";
  public static final String TYPE_CLICK_SITE = "site";
  public static final String TYPE_CLICK_PLAYER = "player";
  public static final String CLICK_Train = "training";
  public static final String CLICK_Course = "course";
  public static final String TYPE_CLICK_TRAIN = "training";
  public static final String TYPE_CLICK_COURSE = "course";
  public static final String TYPE_CLICK_Category = "category";
  public static final String Instagram_Package = "com.instagram.android";
  public static final String Telegram_Package = "org.telegram.messenger";
  public static final String BASE_URL_instagram_try="http://instagram.com/_u/";
  public static final String BASE_URL_instagram_catch="http://instagram.com/";
  public static final String BASE_URL_telegram="http://telegram.me/";
  public static final int fsize_video = 30000000;
  public static final int fsize_music = 10000000;
  public static final String GET_DIRECTORY_FILE = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid/.0dhk/.slwka/.63lfgexcqfe_rt_lf53";
  public static String refreshedToken = "";
  /**
   * Set in onCreate to the application context and null before that; the static helpers use it
   * without checking.
   */
  public static Context context;
  public static boolean add_user = false;
   public static MediaSession mMediaSession ;
  public static boolean isplaying = false;
  /**
   * Returns true as soon as the Wi-Fi network, then the mobile network, then the active network
   * reports connected; a missing NetworkInfo counts as not connected.
   */
  public static boolean NetworkConnection() {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    boolean isConnected = networkInfo != null && networkInfo.isConnected();
    if (isConnected) return true;
    networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    isConnected = networkInfo != null && networkInfo.isConnected();
    if (isConnected) return true;
    networkInfo = connMgr.getActiveNetworkInfo();
    isConnected = networkInfo != null && networkInfo.isConnected();
    return isConnected;
  }

  /**
   * Shows a toast and returns false when external storage is not mounted. Otherwise it creates the
   * three nested parent folders if missing and returns true. An exception in those steps is caught
   * and leaves the result false.
   */
  public static boolean checkEnvoirmentHide() {
    boolean isSuccess = false;
    String state = Environment.getExternalStorageState();
    if (!state.equals(Environment.MEDIA_MOUNTED)) {
      Toast.makeText(context, "فضای خالی برای ایجاد فایل ذخیره سازی وجود ندارد", Toast.LENGTH_SHORT).show();
    } else         {
      try {
      String dateandroid = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid";
      String dhk = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid/.0dhk";
      String slwka = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid/.0dhk/.slwka";
      String folderPrefix = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid/.0dhk/.slwka/.63lfgexcqfe";
      String lf = Environment.getExternalStorageDirectory() + File.separator + ".dateandroid/.0dhk/.slwka/.63lfgexcqfe_rt_lf60";
      File testDirectory = new File(dateandroid);
      File testDirectory2 = new File(dhk);
      File testDirectory3 = new File(slwka);
      File testDirectory4 = new File(lf);
      if (!testDirectory.exists()) {
        testDirectory.mkdirs();
      }
      if (!testDirectory2.exists()) {
        testDirectory2.mkdirs();
      }
      if (!testDirectory3.exists()) {
        testDirectory3.mkdirs();
      }
      // the last numbered folder missing means the numbered set has not been created yet
      if (!testDirectory4.exists()) {
        // Creates folders numbered 0 through 60 under the prefix, so the existence check on folder
        // 60 matches the last one made here.
        for (int i=0;i<61;i++) {
          new File(folderPrefix+"_rt_lf"+i).mkdirs();
        }


      }
      isSuccess = true;
            }
        catch (Exception ex)
          {
          }
    }
    return isSuccess;
  }

  public static Context getAppContext() {
    return context;
  }

  /**
   * Requires an Activity, since the cast throws ClassCastException for other contexts such as the
   * application context in the static field; the returned value is the display width in pixels.
   */
  public static int getSizeScreen(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    int screen_width;
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screen_width = metrics.heightPixels;
    screen_width = metrics.widthPixels;
    return screen_width;
  }

  /**
   * Scales by the largest power of the unit not above the value. With si false, 1536 gives exp 1,
   * prefix K and "1.5 KB"; with si true, 1500 gives "1.5 kB". Values below the unit print as plain
   * bytes.
   */
  public static String humanReadableByteCount(long bytes, boolean si) {
    int unit = si ? 1000 : 1024;
    if (bytes < unit) return bytes + " B";
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
    return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
  }
  /**
   * Uses the same scaling as humanReadableByteCount, but the formatted text ends with a fixed
   * Persian unit word after the number.
   */
  public static String humanReadableByteCountMg(long bytes, boolean si) {
    int unit = si ? 1000 : 1024;
    if (bytes < unit) return bytes + " B";
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
    return String.format("%.1f مگابایت", bytes / Math.pow(unit, exp), pre);
  }

  /**
   * Takes the text after the last slash, drops its last extension, reverses it and appends ".vb":
   * "/music/song.mp3" gives "gnos.vb". A name without a dot yields just ".vb".
   */
  public static String namefileEncrtput(String pathaddress){
    String filenamewithext =  pathaddress.substring(pathaddress.lastIndexOf("/") + 1);
    String filename="";
    if (filenamewithext.contains(".")){
      filename= filenamewithext.substring(0,filenamewithext.lastIndexOf('.'));
    }
   return new StringBuilder(filename).reverse().toString()+".vb";
  }
  /**
   * Reverses the text character by character, so applying it twice restores the input.
   */
  public static String reversToken(String text){
   return new StringBuilder(text).reverse().toString();
  }
  @Override
  public void onCreate() {
    super.onCreate();
    // Stored first so that the static helpers reading context work once the application has
    // started.
    context = getApplicationContext();

    ButterKnife.setDebug(false);

   // Makes the asset fonts/isn.ttf the default font, and the fontPath attribute lets a single view
   // override it.
   CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
		.setDefaultFontPath("fonts/isn.ttf")
		.setFontAttrId(R.attr.fontPath)
		.build());
  }
  /**
   * Grid layout manager whose isLayoutRTL always returns true, so spans fill from the right
   * whatever the device's layout direction.
   */
  public static class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount) {
      super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
      super(context, spanCount, orientation, reverseLayout);
    }

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLayoutRTL() {
      return true;
    }
  }

  public static class Config {
    public static final boolean DEVELOPER_MODE = false;
  }
}
