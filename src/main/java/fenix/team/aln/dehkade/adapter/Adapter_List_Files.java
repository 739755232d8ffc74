/*
 * Shows a course's files as RecyclerView rows and turns row taps into download, playback, PDF
 * viewing, deletion or favourite requests. setData must supply the list, the parent course and
 * training, and the purchase flag before binding. onBindViewHolder styles each row from the file's
 * type, favourite flag and numeric status, then attaches click listeners. Those listeners check
 * access, compare the file on disk with its expected size, and then either record it in the local
 * database and open a player or viewer, or queue it and open the download list. Statuses changed
 * here are written to both the database and the in-memory list, and notifyDataSetChanged redraws
 * the rows.
 */
package fenix.team.aln.dehkade.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.Act_ListDownload;
import fenix.team.aln.dehkade.Act_PlayFile;
import fenix.team.aln.dehkade.Act_VideoPlayer;
import fenix.team.aln.dehkade.Act_login;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_Course;
import fenix.team.aln.dehkade.data.Par_Training;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.ser.Ser_Submit_Favorite;
import fenix.team.aln.dehkade.service.PlayerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every row action reads the list entry at the bound position on each tap, so status changes made
 * by one tap are seen by the next. The listeners keep no copy of the entry.
 */
public class Adapter_List_Files extends RecyclerView.Adapter<Adapter_List_Files.ItemViewHolder> {

    /**
     * Context used to inflate rows, start activities and services, show toasts and query the
     * ActivityManager; the constructor also casts it to Activity, so it must be an Activity.
     */
    private Context continst;
    /**
     * Rows shown by the adapter, assigned by setData and null before that; entries are edited in
     * place when status or favourite state changes.
     */
    private List<Obj_File> listinfo;
    private Activity act_inst;
    /**
     * Access flag from the constructor; when false, tapping a row or its play label opens the
     * sign-in dialog instead of doing anything with the file.
     */
    private boolean status_lg;
    /**
     * Local database helper; every use opens it, runs one or a few calls, and closes it again
     * right after.
     */
    private DbAdapter dbInst;
    /**
     * Course and training records from setData, inserted into the database only when no row with
     * their id exists yet, before a file row that belongs to them is written.
     */
    private Par_Course par_course;
    private Par_Training par_train;
    /**
     * Holds whichever of the three dialogs was created last, so that its button listeners can
     * dismiss it.
     */
    private Dialog_Custom dialogCustom;
    ClsSharedPreference sharedPrefs;

    /**
     * Purchase flag from setData; 1 gives access to every file, while any other value limits
     * access to files whose is_free flag is 1.
     */
    private int status_pay_buy = 0;
    /**
     * Sent to preferences before sign-in and to the payment screen as id_value.
     */
    private int course_id = 0;
    private int id_current_play_file = 0;
    /**
     * Passed unchanged to the payment screen as the price extra.
     */
    private String price = "";
    int totalItems;

    /**
     * Most recent favourite request; each new toggle replaces it.
     */
    private Call<Ser_Submit_Favorite> favorite;
    /**
     * Type value sent with every favourite request made from these rows.
     */
    String favoriteType = "file";

    /**
     * Static, so other classes can read it; set to true after every successful favourite toggle,
     * whether the file was added or removed.
     */
    public static boolean fav_status_file = false;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException. The list is
     * not ready until setData runs.
     */
    public Adapter_List_Files(Context context, boolean status_lg) {
        this.continst = context;
        sharedPrefs = new ClsSharedPreference(continst);
        act_inst = (Activity) continst;
        dbInst = new DbAdapter(continst);
        this.status_lg = status_lg;
    }

    /**
     * Inflates the item_file layout into the parent without attaching it, as RecyclerView expects.
     */
    @Override
    public Adapter_List_Files.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_file, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Styles one row and wires its listeners. Status codes, as the branches use them: 3 and 0 get
     * a wait icon on yellow, 1 a pause icon on gray, 2 a play or view icon on blue with delete
     * visible, and any other value, such as -1 after a delete, a download icon on green.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Only the last row gets a 10-pixel bottom margin (setMargins takes pixels). Its layout
        // params are replaced with match-parent width and wrap-content height.
        if (position == listinfo.size() - 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 10);
            holder.rl_main.setLayoutParams(layoutParams);
        }
        // Type strings are compared exactly, so "Video" or a null type would not match; a null
        // type throws NullPointerException from equals.
        if (listinfo.get(position).getType().equals("video")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_video);
            // Video and voice rows show the time or size line; the PDF branch hides it.
            holder.tvTimeFile.setVisibility(View.VISIBLE);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_video);
            holder.tv_type_file.setText("فایل تصویری");

        } else if (listinfo.get(position).getType().equals("voice")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_voice);
            holder.tvTimeFile.setVisibility(View.VISIBLE);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_voice);
            holder.tv_type_file.setText("فایل صوتی");

        } else if (listinfo.get(position).getType().equals("pdf")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_pdf);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_pdf);
            // INVISIBLE rather than GONE keeps the row layout the same height as audio and video
            // rows.
            holder.tvTimeFile.setVisibility(View.INVISIBLE);
            holder.tv_type_file.setText("فایل متنی");
        }

        // Only the value 1 counts as favourite; any other value shows the outline icon.
        if (listinfo.get(position).getFavorite() == 1) {
            holder.ivFavorit.setImageResource(R.drawable.ic_like_full);
        } else {
            holder.ivFavorit.setImageResource(R.drawable.ic_like_stork);
        }
        // Favourite taps check the saved sign-in state in preferences rather than status_lg.
        // Without it they show the sign-in dialog; with it they send the toggle request.
        holder.ivFavorit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sharedPrefs.isLoggedIn()) {
                    showdialog();
                } else {
                    submitFavorite(holder, position, favoriteType, listinfo.get(position).getId());
                }
            }
        });
        holder.tvNameFile.setText(listinfo.get(position).getName());
        holder.tv_description.setText(listinfo.get(position).getDescription_without_tag());
        // Shows the file's counter value after a fixed prefix.
        holder.tvCountFile.setText("فایل شماره: " + listinfo.get(position).getCounter());
        // Access check for display: signed in with the course bought. The next branch repeats the
        // same status table for free files, and everything else falls through to the locked style.
        if (status_lg && status_pay_buy == 1) {
            // Status 3 shows the size line and hides delete, so a file cannot be removed from this
            // row while in this state.
            if (listinfo.get(position).getStatus() == 3) {
                // getSize is a string parsed with Integer.valueOf, which throws
                // NumberFormatException if it is not a decimal integer, for example "12.5" or "".
                // The parsed byte count is formatted by Global.humanReadableByteCount.
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait, 0, 0);
                holder.rl_play.setBackgroundResource(R.drawable.bg_yellow_file);
                holder.tv_play.setText("در حال دانلود");
                holder.rl_delete.setVisibility(View.GONE);
            } else if (listinfo.get(position).getStatus() == 2) {

                if (listinfo.get(position).getType().equals("pdf")) {
                    holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_viewpdf, 0, 0);
                    holder.tv_play.setText("نمایش فایل");
                } else {
                    holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_file, 0, 0);
                    holder.tv_play.setText("پخش فایل");
                }
                holder.rl_play.setBackgroundResource(R.drawable.bg_blue_file);

                // getTime is shown as a count of minutes after the duration prefix.
                holder.tvTimeFile.setText("مدت: "+listinfo.get(position).getTime() + " دقیقه");
                holder.rl_delete.setVisibility(View.VISIBLE);
            } else if (listinfo.get(position).getStatus() == 1) {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.rl_play.setBackgroundResource(R.drawable.bg_gray_file);
                holder.tv_play.setText("متوقف شده");
                holder.rl_delete.setVisibility(View.GONE);
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_item, 0, 0);
            } else if (listinfo.get(position).getStatus() == 0) {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait, 0, 0);
                holder.rl_play.setBackgroundResource(R.drawable.bg_yellow_file);
                holder.tv_play.setText("صف دانلود");
                holder.rl_delete.setVisibility(View.GONE);
            } else {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " : حجم");
                holder.rl_play.setBackgroundResource(R.drawable.bg_green_file);
                holder.rl_delete.setVisibility(View.GONE);
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_download, 0, 0);
                holder.tv_play.setText(" دانلود فایل");
            }
        } else if (status_lg && listinfo.get(position).getIs_free() == 1) {
            // Same status 3 handling as in the bought-course branch.
            if (listinfo.get(position).getStatus() == 3) {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait, 0, 0);
                holder.rl_play.setBackgroundResource(R.drawable.bg_yellow_file);
                holder.tv_play.setText("در حال دانلود");
                holder.rl_delete.setVisibility(View.GONE);
            } else if (listinfo.get(position).getStatus() == 2) {

                if (listinfo.get(position).getType().equals("pdf")) {
                    holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_viewpdf, 0, 0);
                    holder.tv_play.setText("نمایش فایل");
                } else {
                    holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_file, 0, 0);
                    holder.tv_play.setText("پخش فایل");
                }
                holder.rl_play.setBackgroundResource(R.drawable.bg_blue_file);

                holder.tvTimeFile.setText("مدت: "+listinfo.get(position).getTime() + " دقیقه");
                holder.rl_delete.setVisibility(View.VISIBLE);
            } else if (listinfo.get(position).getStatus() == 1) {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.rl_play.setBackgroundResource(R.drawable.bg_gray_file);
                holder.tv_play.setText("متوقف شده");
                holder.rl_delete.setVisibility(View.GONE);
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pause_item, 0, 0);
            } else if (listinfo.get(position).getStatus() == 0) {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wait, 0, 0);
                holder.rl_play.setBackgroundResource(R.drawable.bg_yellow_file);
                holder.tv_play.setText("صف دانلود");
                holder.rl_delete.setVisibility(View.GONE);
            } else {
                holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
                holder.rl_play.setBackgroundResource(R.drawable.bg_green_file);
                holder.rl_delete.setVisibility(View.GONE);
                holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_download, 0, 0);
                holder.tv_play.setText(" دانلود فایل");
            }
        } else {
            holder.rl_play.setBackgroundResource(R.drawable.bg_green_file);
            holder.tvTimeFile.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(position).getSize()), false) + " :حجم");
            holder.tv_play.setText(" دانلود فایل ");
            holder.rl_delete.setVisibility(View.GONE);
            holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock_item, 0, 0);
        }

        // Row tap. A complete file on disk is opened; otherwise the file is queued and the
        // download list is opened. The play label below runs the same steps.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_lg) {
                    // The bought-course path: every file in the course is allowed.
                    if (status_pay_buy == 1) {
                        // The on-disk name comes from Global.namefileEncrtput applied to the
                        // token, inside Global.GET_DIRECTORY_FILE; the same rule is used for
                        // deletes and PDF copies.
                        File check_size_file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                        // A file only counts as present when its byte length equals the expected
                        // size. For example, with a size of "1048576" and 524288 bytes on disk
                        // after a broken download, the check fails and the else branch queues it
                        // again.
                        if (check_size_file.exists() && check_size_file.length() == Integer.valueOf(listinfo.get(position).getSize())) {
                            dbInst.open();
                            // A result of 0 from getIdFileMediaByToken is treated as no stored
                            // record for this token.
                            int exist_id_file = dbInst.getIdFileMediaByToken(listinfo.get(position).getToken());
                            dbInst.close();
                            // Handles a complete file on disk that has no database record: the
                            // course, training and file rows are written so the file is known
                            // locally before it is opened.
                            if (exist_id_file == 0) {
                                dbInst.open();
                                // The parent course and training rows are inserted only if
                                // missing, so repeated taps do not add duplicates; the insert
                                // results are not checked.
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                // Builds a new record from the row's fields rather than storing
                                // the list entry itself, with status forced to 2 because the size
                                // check has already passed.
                                Obj_File obj_file = new Obj_File();
                                obj_file.setName(listinfo.get(position).getName());
                                obj_file.setStatus(2);
                                obj_file.setToken(listinfo.get(position).getToken());
                                obj_file.setName_course(listinfo.get(position).getName_course());
                                obj_file.setName_train(listinfo.get(position).getName_train());
                                obj_file.setId_course(listinfo.get(position).getId_course());
                                obj_file.setIs_free(listinfo.get(position).getIs_free());
                                obj_file.setSize(listinfo.get(position).getSize());
                                obj_file.setTime(listinfo.get(position).getTime());
                                obj_file.setType(listinfo.get(position).getType());
                                obj_file.setId(listinfo.get(position).getId());
                                obj_file.setSort(listinfo.get(position).getSort());
                                obj_file.setLink(listinfo.get(position).getLink());
                                obj_file.setId_train(listinfo.get(position).getId_train());
                                obj_file.setDescription_course(listinfo.get(position).getDescription_course());
                                obj_file.setImg_train(listinfo.get(position).getImg_train());
                                obj_file.setCourse_img(listinfo.get(position).getCourse_img());
                                obj_file.setCounter(listinfo.get(position).getCounter());
                                obj_file.setImg(listinfo.get(position).getImg());
                                obj_file.setDescription(listinfo.get(position).getDescription());
                                obj_file.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                // INSERT_Files returns a long, cast here to int; the value is not
                                // used afterwards.
                                int insert_file = (int) dbInst.INSERT_Files(obj_file);
                                dbInst.close();
                                // The in-memory status is updated to match the stored one, then
                                // all rows are redrawn.
                                listinfo.get(position).setStatus(2);
                                notifyDataSetChanged();
                            }
                            // Audio is played by PlayerService, with Act_PlayFile as its screen.
                            // The action sent depends on whether the service is already running.
                            if (listinfo.get(position).getType().equals("voice")) {
                                // A running service gets the init action with the file and course
                                // ids; a stopped one gets startservicep. Both paths save the
                                // course id as the current class in preferences first.
                                if (isMyServiceRunning(PlayerService.class)) {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.init");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);

                                    // The player screen is opened after the service intent is
                                    // sent, with no extras; the file id travels in the service
                                    // intent.
                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    // overridePendingTransition must follow startActivity to apply
                                    // the scale animation to this transition.
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                } else {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);
                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                }
                            } else if (listinfo.get(position).getType().equals("video")) {
                                Intent in_video = new Intent(continst, Act_VideoPlayer.class);
                                in_video.putExtra("file_name", listinfo.get(position).getToken());
                                continst.startActivity(in_video);
                                act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            } else if (listinfo.get(position).getType().equals("pdf")) {
                                // Checks existence only; the size check above has already passed
                                // on this path.
                                File check_file_exist = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));

                                if (check_file_exist.exists() == true) {
                                    // Both paths end with a separator because copyFile joins path
                                    // and name by plain string concatenation.
                                    String inputPath = Global.GET_DIRECTORY_FILE + "/";
                                    String outputPath = Global.GET_DIRECTORY_FILE + "/file/";
                                    String inputFile = Global.namefileEncrtput(listinfo.get(position).getToken());

                                    // Copies the stored file byte for byte into the file
                                    // subfolder. copyFile logs its errors and returns, so the
                                    // steps below run even if the copy failed.
                                    copyFile(inputPath, inputFile, outputPath);

                                    // The copy keeps the stored name until it is renamed. Nothing
                                    // is decoded: the content is the same bytes as the stored
                                    // file.
                                    File name_file_encrypt = new File(Global.GET_DIRECTORY_FILE + "/file/" + Global.namefileEncrtput(listinfo.get(position).getToken()));
                                    File name_file_decrypt = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
                                    // Every PDF opened here is renamed to the single name
                                    // namePdfFile.pdf. The boolean result of renameTo is not
                                    // checked.
                                    name_file_encrypt.renameTo(name_file_decrypt);

                                    // ACTION_VIEW with the application/pdf type lets any installed
                                    // PDF handler offer to open it.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri pdfURI = FileProvider.getUriForFile(continst, "fenix.team.aln.dehkade.fileProvider", name_file_decrypt);
                                        intent.setDataAndType(pdfURI, "application/pdf");

                                    } else {
                                        // Before API 24 a plain file URI is allowed. setFlags
                                        // replaces any flags already set, leaving only NO_HISTORY.
                                        intent.setDataAndType(Uri.fromFile(name_file_decrypt), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    // A chooser titled in Persian is shown; with no handler
                                    // installed, startActivity throws ActivityNotFoundException
                                    // and a toast is shown instead.
                                    Intent target = Intent.createChooser(intent, " نمایش فایل متنی با");
                                    try {
                                        continst.startActivity(target);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(continst, "نرم افزار برای نمایش فایل متنی یافت نشد", Toast.LENGTH_SHORT).show();
                                    }
                                } else

                                {
                                    // Shown when the stored file vanished between the size check
                                    // and this point.
                                    Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // -1 is the status a row gets after deletion, which also removes its
                            // database record, so a new one has to be inserted here.
                            if (listinfo.get(position).getStatus() == -1) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                // Same field copy as above, but with status 0 so the file enters
                                // the download queue instead of being marked complete.
                                Obj_File inst = new Obj_File();
                                inst.setName(listinfo.get(position).getName());
                                inst.setStatus(0);
                                inst.setToken(listinfo.get(position).getToken());
                                inst.setName_course(listinfo.get(position).getName_course());
                                inst.setName_train(listinfo.get(position).getName_train());
                                inst.setId_course(listinfo.get(position).getId_course());
                                inst.setId_train(listinfo.get(position).getId_train());
                                inst.setIs_free(listinfo.get(position).getIs_free());
                                inst.setSize(listinfo.get(position).getSize());
                                inst.setTime(listinfo.get(position).getTime());
                                inst.setType(listinfo.get(position).getType());
                                inst.setId(listinfo.get(position).getId());
                                inst.setSort(listinfo.get(position).getSort());
                                inst.setLink(listinfo.get(position).getLink());
                                inst.setDescription_course(listinfo.get(position).getDescription_course());
                                inst.setImg_train(listinfo.get(position).getImg_train());
                                inst.setCourse_img(listinfo.get(position).getCourse_img());
                                inst.setCounter(listinfo.get(position).getCounter());
                                inst.setImg(listinfo.get(position).getImg());
                                inst.setDescription(listinfo.get(position).getDescription());
                                inst.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                // The returned row id is not used; only the in-memory status is
                                // updated below.
                                int insert_file = (int) dbInst.INSERT_Files(inst);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);

                            } else if (listinfo.get(position).getStatus() == 1) {
                                dbInst.open();
                                dbInst.UPDATE_STATUS_DOWNLOAD(listinfo.get(position).getToken(), 0);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);
                            }
                            // Redraws all rows so the new status shows before the download screen
                            // opens; the file id is passed so that screen can find it.
                            notifyDataSetChanged();
                            Intent in_down = new Intent(continst, Act_ListDownload.class);
                            in_down.putExtra("id_file", listinfo.get(position).getId());
                            continst.startActivity(in_down);
                            act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }
                    } else if (listinfo.get(position).getIs_free() == 1) {
                        File check_size_file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                        // Same length-against-size check as in the bought-course path.
                        if (check_size_file.exists() && check_size_file.length() == Integer.valueOf(listinfo.get(position).getSize())) {
                            dbInst.open();
                            int exist_id_file = dbInst.getIdFileMediaByToken(listinfo.get(position).getToken());
                            dbInst.close();
                            // Writes the missing database records for a free file already complete
                            // on disk.
                            if (exist_id_file == 0) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File obj_file = new Obj_File();
                                obj_file.setName(listinfo.get(position).getName());
                                obj_file.setStatus(2);
                                obj_file.setToken(listinfo.get(position).getToken());
                                obj_file.setName_course(listinfo.get(position).getName_course());
                                obj_file.setName_train(listinfo.get(position).getName_train());
                                obj_file.setId_course(listinfo.get(position).getId_course());
                                obj_file.setIs_free(listinfo.get(position).getIs_free());
                                obj_file.setSize(listinfo.get(position).getSize());
                                obj_file.setTime(listinfo.get(position).getTime());
                                obj_file.setType(listinfo.get(position).getType());
                                obj_file.setId(listinfo.get(position).getId());
                                obj_file.setSort(listinfo.get(position).getSort());
                                obj_file.setLink(listinfo.get(position).getLink());
                                obj_file.setId_train(listinfo.get(position).getId_train());
                                obj_file.setDescription_course(listinfo.get(position).getDescription_course());
                                obj_file.setImg_train(listinfo.get(position).getImg_train());
                                obj_file.setCourse_img(listinfo.get(position).getCourse_img());
                                obj_file.setCounter(listinfo.get(position).getCounter());
                                obj_file.setImg(listinfo.get(position).getImg());
                                obj_file.setDescription(listinfo.get(position).getDescription());
                                obj_file.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(obj_file);
                                dbInst.close();
                                listinfo.get(position).setStatus(2);
                                notifyDataSetChanged();
                            }
                            // Audio for a free file. If the service is running, the init action is
                            // sent and the player screen opened.
                            if (listinfo.get(position).getType().equals("voice")) {
                                if (isMyServiceRunning(PlayerService.class)) {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.init");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());

                                    continst.startService(serviceIntent);

                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                } else {
                                    // With the service stopped, the course id is saved as current
                                    // and the service is started with startservicep.
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);
                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                }
                            } else if (listinfo.get(position).getType().equals("video")) {
                                // Free video playback, given only the token, as in the
                                // bought-course path.
                                Intent in_video = new Intent(continst, Act_VideoPlayer.class);
                                in_video.putExtra("file_name", listinfo.get(position).getToken());
                                continst.startActivity(in_video);
                                act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            } else if (listinfo.get(position).getType().equals("pdf")) {
                                File check_file_exist = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));

                                if (check_file_exist.exists() == true) {
                                    String inputPath = Global.GET_DIRECTORY_FILE + "/";
                                    String outputPath = Global.GET_DIRECTORY_FILE + "/file/";
                                    String inputFile = Global.namefileEncrtput(listinfo.get(position).getToken());

                                    copyFile(inputPath, inputFile, outputPath);

                                    File name_file_encrypt = new File(Global.GET_DIRECTORY_FILE + "/file/" + Global.namefileEncrtput(listinfo.get(position).getToken()));
                                    File name_file_decrypt = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
                                    // As in the bought-course path, all PDFs share the fixed
                                    // output name.
                                    name_file_encrypt.renameTo(name_file_decrypt);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // Content URI on API 24 and above, file URI below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri pdfURI = FileProvider.getUriForFile(continst, "fenix.team.aln.dehkade.fileProvider", name_file_decrypt);
                                        intent.setDataAndType(pdfURI, "application/pdf");

                                    } else {
                                        intent.setDataAndType(Uri.fromFile(name_file_decrypt), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    Intent target = Intent.createChooser(intent, " نمایش فایل متنی با");
                                    try {
                                        continst.startActivity(target);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(continst, "نرم افزار برای نمایش فایل متنی یافت نشد", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Toast when the stored PDF is missing.
                                    Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            if (listinfo.get(position).getStatus() == -1) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File inst = new Obj_File();
                                inst.setName(listinfo.get(position).getName());
                                inst.setStatus(0);
                                inst.setToken(listinfo.get(position).getToken());
                                inst.setName_course(listinfo.get(position).getName_course());
                                inst.setName_train(listinfo.get(position).getName_train());
                                inst.setId_course(listinfo.get(position).getId_course());
                                inst.setIs_free(listinfo.get(position).getIs_free());
                                inst.setSize(listinfo.get(position).getSize());
                                inst.setTime(listinfo.get(position).getTime());
                                inst.setType(listinfo.get(position).getType());
                                inst.setId(listinfo.get(position).getId());
                                inst.setSort(listinfo.get(position).getSort());
                                inst.setLink(listinfo.get(position).getLink());
                                inst.setId_train(listinfo.get(position).getId_train());
                                inst.setDescription_course(listinfo.get(position).getDescription_course());
                                inst.setImg_train(listinfo.get(position).getImg_train());
                                inst.setCourse_img(listinfo.get(position).getCourse_img());
                                inst.setCounter(listinfo.get(position).getCounter());
                                inst.setImg(listinfo.get(position).getImg());
                                inst.setDescription(listinfo.get(position).getDescription());
                                inst.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(inst);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);

                            } else if (listinfo.get(position).getStatus() == 1) {
                                dbInst.open();
                                dbInst.UPDATE_STATUS_DOWNLOAD(listinfo.get(position).getToken(), 0);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);
                            }
                            // Redraw and open the download list with this file's id.
                            notifyDataSetChanged();
                            Intent in_down = new Intent(continst, Act_ListDownload.class);
                            in_down.putExtra("id_file", listinfo.get(position).getId());
                            continst.startActivity(in_down);
                            act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }
                    } else {
                        showdialogBuy();
                    }
                } else {
                    showdialog();
                }
            }
        });
        // Tapping the play label runs the same steps as tapping the row, so a change to one
        // listener has to be made in the other too.
        holder.tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status_lg) {
                    // Bought-course path for the play label.
                    if (status_pay_buy == 1) {
                        File check_size_file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                        // Length-against-size check deciding between open and download.
                        if (check_size_file.exists() && check_size_file.length() == Integer.valueOf(listinfo.get(position).getSize())) {
                            dbInst.open();
                            int exist_id_file = dbInst.getIdFileMediaByToken(listinfo.get(position).getToken());
                            dbInst.close();
                            // Missing database record for a complete file: insert the course,
                            // training and file with status 2.
                            if (exist_id_file == 0) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File obj_file = new Obj_File();
                                obj_file.setName(listinfo.get(position).getName());
                                obj_file.setStatus(2);
                                obj_file.setToken(listinfo.get(position).getToken());
                                obj_file.setName_course(listinfo.get(position).getName_course());
                                obj_file.setName_train(listinfo.get(position).getName_train());
                                obj_file.setId_course(listinfo.get(position).getId_course());
                                obj_file.setIs_free(listinfo.get(position).getIs_free());
                                obj_file.setSize(listinfo.get(position).getSize());
                                obj_file.setTime(listinfo.get(position).getTime());
                                obj_file.setType(listinfo.get(position).getType());
                                obj_file.setId(listinfo.get(position).getId());
                                obj_file.setSort(listinfo.get(position).getSort());
                                obj_file.setLink(listinfo.get(position).getLink());
                                obj_file.setId_train(listinfo.get(position).getId_train());
                                obj_file.setDescription_course(listinfo.get(position).getDescription_course());
                                obj_file.setImg_train(listinfo.get(position).getImg_train());
                                obj_file.setCourse_img(listinfo.get(position).getCourse_img());
                                obj_file.setCounter(listinfo.get(position).getCounter());
                                obj_file.setImg(listinfo.get(position).getImg());
                                obj_file.setDescription(listinfo.get(position).getDescription());
                                obj_file.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(obj_file);
                                dbInst.close();
                                listinfo.get(position).setStatus(2);
                                notifyDataSetChanged();
                            }
                            // Audio through PlayerService, with the same action choice as for the
                            // row tap.
                            if (listinfo.get(position).getType().equals("voice")) {
                                if (isMyServiceRunning(PlayerService.class)) {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.init");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);

                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                } else {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);
                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                }
                            } else if (listinfo.get(position).getType().equals("video")) {
                                // Video, with the token passed as file_name.
                                Intent in_video = new Intent(continst, Act_VideoPlayer.class);
                                in_video.putExtra("file_name", listinfo.get(position).getToken());
                                continst.startActivity(in_video);
                                act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            } else if (listinfo.get(position).getType().equals("pdf")) {
                                File check_file_exist = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));

                                if (check_file_exist.exists() == true) {
                                    String inputPath = Global.GET_DIRECTORY_FILE + "/";
                                    String outputPath = Global.GET_DIRECTORY_FILE + "/file/";
                                    String inputFile = Global.namefileEncrtput(listinfo.get(position).getToken());

                                    copyFile(inputPath, inputFile, outputPath);

                                    File name_file_encrypt = new File(Global.GET_DIRECTORY_FILE + "/file/" + Global.namefileEncrtput(listinfo.get(position).getToken()));
                                    File name_file_decrypt = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
                                    name_file_encrypt.renameTo(name_file_decrypt);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // Read-granting content URI from API 24, plain file URI below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri pdfURI = FileProvider.getUriForFile(continst, "fenix.team.aln.dehkade.fileProvider", name_file_decrypt);
                                        intent.setDataAndType(pdfURI, "application/pdf");

                                    } else {
                                        intent.setDataAndType(Uri.fromFile(name_file_decrypt), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    Intent target = Intent.createChooser(intent, " نمایش فایل متنی با");
                                    try {
                                        continst.startActivity(target);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(continst, "نرم افزار برای نمایش فایل متنی یافت نشد", Toast.LENGTH_SHORT).show();
                                    }
                                } else

                                {
                                    Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // Download queue: insert a record for -1, reset 1 to 0, then open the
                            // download list.
                            if (listinfo.get(position).getStatus() == -1) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File inst = new Obj_File();
                                inst.setName(listinfo.get(position).getName());
                                inst.setStatus(0);
                                inst.setToken(listinfo.get(position).getToken());
                                inst.setName_course(listinfo.get(position).getName_course());
                                inst.setName_train(listinfo.get(position).getName_train());
                                inst.setId_course(listinfo.get(position).getId_course());
                                inst.setId_train(listinfo.get(position).getId_train());
                                inst.setIs_free(listinfo.get(position).getIs_free());
                                inst.setSize(listinfo.get(position).getSize());
                                inst.setTime(listinfo.get(position).getTime());
                                inst.setType(listinfo.get(position).getType());
                                inst.setId(listinfo.get(position).getId());
                                inst.setSort(listinfo.get(position).getSort());
                                inst.setLink(listinfo.get(position).getLink());
                                inst.setDescription_course(listinfo.get(position).getDescription_course());
                                inst.setImg_train(listinfo.get(position).getImg_train());
                                inst.setCourse_img(listinfo.get(position).getCourse_img());
                                inst.setCounter(listinfo.get(position).getCounter());
                                inst.setImg(listinfo.get(position).getImg());
                                inst.setDescription(listinfo.get(position).getDescription());
                                inst.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(inst);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);

                            } else if (listinfo.get(position).getStatus() == 1) {
                                dbInst.open();
                                dbInst.UPDATE_STATUS_DOWNLOAD(listinfo.get(position).getToken(), 0);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);
                            }
                            // Redraw before leaving for the download list.
                            notifyDataSetChanged();
                            Intent in_down = new Intent(continst, Act_ListDownload.class);
                            in_down.putExtra("id_file", listinfo.get(position).getId());
                            continst.startActivity(in_down);
                            act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }
                    } else if (listinfo.get(position).getIs_free() == 1) {
                        File check_size_file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                        if (check_size_file.exists() && check_size_file.length() == Integer.valueOf(listinfo.get(position).getSize())) {
                            dbInst.open();
                            int exist_id_file = dbInst.getIdFileMediaByToken(listinfo.get(position).getToken());
                            dbInst.close();
                            // Writes records for a complete free file that has no stored record.
                            if (exist_id_file == 0) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File obj_file = new Obj_File();
                                obj_file.setName(listinfo.get(position).getName());
                                obj_file.setStatus(2);
                                obj_file.setToken(listinfo.get(position).getToken());
                                obj_file.setName_course(listinfo.get(position).getName_course());
                                obj_file.setName_train(listinfo.get(position).getName_train());
                                obj_file.setId_course(listinfo.get(position).getId_course());
                                obj_file.setIs_free(listinfo.get(position).getIs_free());
                                obj_file.setSize(listinfo.get(position).getSize());
                                obj_file.setTime(listinfo.get(position).getTime());
                                obj_file.setType(listinfo.get(position).getType());
                                obj_file.setId(listinfo.get(position).getId());
                                obj_file.setSort(listinfo.get(position).getSort());
                                obj_file.setLink(listinfo.get(position).getLink());
                                obj_file.setId_train(listinfo.get(position).getId_train());
                                obj_file.setDescription_course(listinfo.get(position).getDescription_course());
                                obj_file.setImg_train(listinfo.get(position).getImg_train());
                                obj_file.setCourse_img(listinfo.get(position).getCourse_img());
                                obj_file.setCounter(listinfo.get(position).getCounter());
                                obj_file.setImg(listinfo.get(position).getImg());
                                obj_file.setDescription(listinfo.get(position).getDescription());
                                obj_file.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(obj_file);
                                dbInst.close();
                                listinfo.get(position).setStatus(2);
                                notifyDataSetChanged();
                            }
                            // Voice playback for free files from the play label.
                            if (listinfo.get(position).getType().equals("voice")) {
                                if (isMyServiceRunning(PlayerService.class)) {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.init");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());

                                    continst.startService(serviceIntent);

                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                } else {
                                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                                    serviceIntent.putExtra("idfile", listinfo.get(position).getId());
                                    serviceIntent.putExtra("course_id", listinfo.get(position).getId_course());
                                    sharedPrefs.setIdClassCurrent(listinfo.get(position).getId_course());
                                    continst.startService(serviceIntent);
                                    Intent in = new Intent(continst, Act_PlayFile.class);
                                    continst.startActivity(in);
                                    act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                }
                            } else if (listinfo.get(position).getType().equals("video")) {
                                Intent in_video = new Intent(continst, Act_VideoPlayer.class);
                                in_video.putExtra("file_name", listinfo.get(position).getToken());
                                continst.startActivity(in_video);
                                act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            } else if (listinfo.get(position).getType().equals("pdf")) {
                                File check_file_exist = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));

                                if (check_file_exist.exists() == true) {
                                    String inputPath = Global.GET_DIRECTORY_FILE + "/";
                                    String outputPath = Global.GET_DIRECTORY_FILE + "/file/";
                                    String inputFile = Global.namefileEncrtput(listinfo.get(position).getToken());

                                    copyFile(inputPath, inputFile, outputPath);

                                    File name_file_encrypt = new File(Global.GET_DIRECTORY_FILE + "/file/" + Global.namefileEncrtput(listinfo.get(position).getToken()));
                                    File name_file_decrypt = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
                                    name_file_encrypt.renameTo(name_file_decrypt);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri pdfURI = FileProvider.getUriForFile(continst, "fenix.team.aln.dehkade.fileProvider", name_file_decrypt);
                                        intent.setDataAndType(pdfURI, "application/pdf");

                                    } else {
                                        intent.setDataAndType(Uri.fromFile(name_file_decrypt), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    }

                                    Intent target = Intent.createChooser(intent, " نمایش فایل متنی با");
                                    try {
                                        continst.startActivity(target);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(continst, "نرم افزار برای نمایش فایل متنی یافت نشد", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            // Queue step for an incomplete free file from the play label.
                            if (listinfo.get(position).getStatus() == -1) {
                                dbInst.open();
                                if (!dbInst.getExistedCourse(par_course.getId())) {
                                    int course_insert = (int) dbInst.INSERT_Course(par_course);
                                }
                                if (!dbInst.getExistedTraining(par_train.getId())) {
                                    int train_insert = (int) dbInst.INSERT_Training(par_train);
                                }
                                Obj_File inst = new Obj_File();
                                inst.setName(listinfo.get(position).getName());
                                inst.setStatus(0);
                                inst.setToken(listinfo.get(position).getToken());
                                inst.setName_course(listinfo.get(position).getName_course());
                                inst.setName_train(listinfo.get(position).getName_train());
                                inst.setId_course(listinfo.get(position).getId_course());
                                inst.setIs_free(listinfo.get(position).getIs_free());
                                inst.setSize(listinfo.get(position).getSize());
                                inst.setTime(listinfo.get(position).getTime());
                                inst.setType(listinfo.get(position).getType());
                                inst.setId(listinfo.get(position).getId());
                                inst.setSort(listinfo.get(position).getSort());
                                inst.setLink(listinfo.get(position).getLink());
                                inst.setId_train(listinfo.get(position).getId_train());
                                inst.setDescription_course(listinfo.get(position).getDescription_course());
                                inst.setImg_train(listinfo.get(position).getImg_train());
                                inst.setCourse_img(listinfo.get(position).getCourse_img());
                                inst.setCounter(listinfo.get(position).getCounter());
                                inst.setImg(listinfo.get(position).getImg());
                                inst.setDescription(listinfo.get(position).getDescription());
                                inst.setDescription_without_tag(listinfo.get(position).getDescription_without_tag());

                                int insert_file = (int) dbInst.INSERT_Files(inst);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);

                            } else if (listinfo.get(position).getStatus() == 1) {
                                dbInst.open();
                                dbInst.UPDATE_STATUS_DOWNLOAD(listinfo.get(position).getToken(), 0);
                                dbInst.close();
                                listinfo.get(position).setStatus(0);
                            }
                            notifyDataSetChanged();
                            Intent in_down = new Intent(continst, Act_ListDownload.class);
                            in_down.putExtra("id_file", listinfo.get(position).getId());
                            continst.startActivity(in_down);
                            act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }
                    } else {
                        // Locked file: purchase dialog.
                        showdialogBuy();
                    }
                } else {
                    // Not signed in: sign-in dialog.
                    showdialog();
                }
            }
        });
        // The delete control is only visible for status 2 rows. A running PlayerService is told to
        // stop before the confirmation dialog is shown.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMyServiceRunning(PlayerService.class)) {
                    showdialog_delete(holder, position, listinfo.get(position).getId());
                } else {
                    // The stop request is sent at once, so playback is already stopping even if
                    // the user then cancels the dialog.
                    Intent serviceIntent = new Intent(continst, PlayerService.class);
                    serviceIntent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
                    continst.startService(serviceIntent);
                    showdialog_delete(holder, position, listinfo.get(position).getId());
                }
            }
        });
    }

    /**
     * listinfo is null until setData runs, so the adapter must not be attached to a RecyclerView
     * before then.
     */
    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and does not call notifyDataSetChanged;
     * the caller must refresh the view. status_buy of 1 gives access to every file.
     */
    public void setData(List<Obj_File> list, Par_Course par_course, Par_Training train, int status_buy, int course_id, String price, int total_items) {
        this.listinfo = list;
        this.par_course = par_course;
        this.par_train = train;
        this.status_pay_buy = status_buy;
        this.course_id = course_id;
        this.price = price;
        this.totalItems = total_items;
    }

    /**
     * Returns the same list object, including any status and favourite changes made by the
     * listeners.
     */
    public List<Obj_File> getData() {
        return listinfo;
    }

    /**
     * Empties the shared list in place, which the caller's reference also sees, and does not
     * notify the RecyclerView.
     */
    public void clear() {
        listinfo.clear();
    }


    /**
     * Holds the row views bound by ButterKnife from the item_file layout.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNameFile)
        TextView tvNameFile;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.iv_type_file)
        ImageView iv_type_file;
        @BindView(R.id.rl_type_file)
        RelativeLayout rl_type_file;
        @BindView(R.id.tv_type_file)
        TextView tv_type_file;
        @BindView(R.id.tvCountFile)
        TextView tvCountFile;
        @BindView(R.id.tvTimeFile)
        TextView tvTimeFile;
        @BindView(R.id.tv_play)
        TextView tv_play;
        @BindView(R.id.rl_play)
        RelativeLayout rl_play;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        /**
         * Container of the delete control; only status 2 rows make it visible.
         */
        @BindView(R.id.rl_delete)
        RelativeLayout rl_delete;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.ivFavorit)
        ImageView ivFavorit;
        /**
         * Shown in place of the favourite icon while a favourite request is pending.
         */
        @BindView(R.id.loadingIndicator)
        AVLoadingIndicatorView loadingIndicator;

        /**
         * A binding failure is only printed, leaving the fields null, so the first use in
         * onBindViewHolder would throw NullPointerException.
         */
        public ItemViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies inputPath+inputFile to outputPath+inputFile with the same name, creating the output
     * folder if needed. Errors are logged and swallowed, so callers cannot tell whether the copy
     * succeeded.
     */
    private void copyFile(String inputPath, String inputFile, String outputPath) {
        InputStream in = null;
        OutputStream out = null;

        try {

            // mkdirs creates any missing parent folders; its result is not checked, and a failure
            // appears later as FileNotFoundException.
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            // Copies in 1 KB chunks. read returns -1 at end of stream, and only the count actually
            // read is written, so the last partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();

        } catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }

    /**
     * Walks the running services and compares fully qualified class names with serviceClass;
     * returns false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no cap on how many running services are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sign-in prompt. Confirming saves the course id, opens Act_login and finishes the current
     * activity; cancelling only closes the dialog.
     */
    private void showdialog() {
        dialogCustom = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
                Intent in = new Intent(continst, Act_login.class);
                // The course id is saved before Act_login starts, so it is already in preferences
                // when sign-in runs.
                sharedPrefs.submitCourseId(course_id);
                continst.startActivity(in);
                // The current activity is finished, so going back from sign-in does not return to
                // this list.
                act_inst.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
            }
        });
        dialogCustom.setTitle("حساب کاربری");
        dialogCustom.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialogCustom.setOkText("بلی ادامه می دهم");
        dialogCustom.setCancelText("بیخیال");
        dialogCustom.show();
    }

    /**
     * Purchase prompt. Confirming opens Dialog_Peyment as an activity with the course id, the
     * price and the course type.
     */
    private void showdialogBuy() {
        dialogCustom = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
                Intent in = new Intent(continst, Dialog_Peyment.class);
                // id_value and price come from the most recent setData call.
                in.putExtra("id_value", course_id);
                in.putExtra("price", price);
                in.putExtra("type_param", "course");
                continst.startActivity(in);
                act_inst.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
            }
        });
        dialogCustom.setTitle("خرید");
        dialogCustom.setMessag("برای استفاده از درس ها ابتدا باید خریداری کنید");
        dialogCustom.setOkText("مایل به خریدم");
        dialogCustom.setCancelText("بیخیال");
        dialogCustom.show();
    }


    /**
     * Delete confirmation. Confirming removes the stored file and its database record, then marks
     * the row -1 so it shows as downloadable again.
     */
    private void showdialog_delete(final ItemViewHolder holder, final int position, final int id_file) {
        dialogCustom = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
                // The file is located with the same token-based name used when checking and
                // opening it.
                File delete_file = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                if (delete_file.exists()) {
                    // The toast appears only if the file existed and was deleted; otherwise
                    // nothing is shown.
                    if (delete_file.delete()) {
                        Toast.makeText(continst, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                    }
                }
                // The database record is deleted by id whether or not the file was found or
                // deleted.
                dbInst.open();
                dbInst.DELETE_BYID_File(id_file);
                dbInst.close();

                // With status -1, the next tap inserts a new record with status 0 and opens the
                // download list.
                listinfo.get(position).setStatus(-1);
                notifyDataSetChanged();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCustom.dismiss();
            }
        });
        dialogCustom.setTitle("حذف فایل");
        dialogCustom.setMessag("آیا مایل به حذف فایل هستید؟");
        dialogCustom.setOkText("بلی ");
        dialogCustom.setCancelText("بیخیال");
        dialogCustom.show();
    }

    /**
     * Stores the id of the file currently playing; no other shown code reads it.
     */
    public void setId_current_play_file(int id) {
        this.id_current_play_file = id;
    }

    /**
     * Toggles the favourite on the server and updates the icon from the reply. The id sent is read
     * from the list at the given position.
     */
    private void submitFavorite(final ItemViewHolder holder, final int position, String type, int itemId) {
        // Without a network connection no request is made and only a toast is shown.
        if (Global.NetworkConnection()) {

            // The heart icon is hidden and the spinner shown, and every outcome below reverses
            // this.
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            holder.ivFavorit.setVisibility(View.GONE);

            ApiInterface request = ApiClient.getClient().create(ApiInterface.class);
            // The request carries the saved user token, the type and the file id.
            favorite = request.submit_favorite(sharedPrefs.getToken(), type, listinfo.get(position).getId());
            // enqueue runs the call in the background; Retrofit on Android runs these callbacks on
            // the main thread, so views can be changed here.
            favorite.enqueue(new Callback<Ser_Submit_Favorite>() {
                @Override
                public void onResponse(Call<Ser_Submit_Favorite> call, Response<Ser_Submit_Favorite> response) {
                    Activity activity=(Activity) continst;
                    // true when a parsed body arrived.
                    boolean responseBool = (response != null) & (response.body() != null);
                    if (responseBool) {

                        // success 1 means the server accepted the toggle; status then gives the
                        // new state, 1 for added and any other value for removed.
                        if (response.body().getSuccess() == 1) {
                            if (response.body().getStatus() == 1) {
                                // The list entry is updated along with the icon, so the next bind
                                // shows the same state.
                                listinfo.get(position).setFavorite(1);
                                holder.ivFavorit.setImageResource(R.drawable.ic_like_full);
                                Toast.makeText(activity, "به ليست علاقه مندي اضافه شد", Toast.LENGTH_SHORT).show();
                                fav_status_file = true;
                            } else {
                                listinfo.get(position).setFavorite(0);
                                holder.ivFavorit.setImageResource(R.drawable.ic_like_stork);
                                Toast.makeText(activity, "از ليست علاقه مندي حذف شد", Toast.LENGTH_SHORT).show();
                                fav_status_file = true;
                                // SetStatusFile(false) is saved only when the file is removed from
                                // favourites.
                                sharedPrefs.SetStatusFile(false);
                            }
                            // Spinner hidden and heart restored after a successful toggle.
                            holder.loadingIndicator.setVisibility(View.GONE);
                            holder.ivFavorit.setVisibility(View.VISIBLE);

                        } else {
                            // Error code 2 shows the server's own message; any other code shows
                            // the generic retry string.
                            if (response.body().getErrorCode() == 2) {
                                Toast.makeText(continst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(continst, R.string.retry, Toast.LENGTH_SHORT).show();
                            }
                            holder.loadingIndicator.setVisibility(View.GONE);
                            holder.ivFavorit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // No parsed body: restore the heart and show a server-error toast.
                        holder.loadingIndicator.setVisibility(View.GONE);
                        holder.ivFavorit.setVisibility(View.VISIBLE);
                        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_Favorite> call, Throwable t) {
                    Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                    holder.loadingIndicator.setVisibility(View.GONE);
                    holder.ivFavorit.setVisibility(View.VISIBLE);
                }

            });

        } else {
            // Spinner and heart are reset here too, although nothing was shown on this path.
            holder.loadingIndicator.setVisibility(View.GONE);
            holder.ivFavorit.setVisibility(View.VISIBLE);
            Toast.makeText(continst, "وضعیت اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }


}
