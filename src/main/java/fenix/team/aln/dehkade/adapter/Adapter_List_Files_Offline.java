/*
 * Lists the file records it is given in a RecyclerView and lets the user open or delete each one,
 * based on the record's type: video, voice or pdf. setData has to supply the list before the
 * RecyclerView asks for its size. onBindViewHolder fills each row for its type and wires click
 * listeners. When clicked, a row checks whether PlayerService is running and then calls either
 * play_file or play_file_whenservicerun. Voice files go to PlayerService and Act_PlayFile, and
 * video tokens go to Act_VideoPlayer. Pdf files go through show_pdffile, which reads the shared
 * position field. Delete goes through a confirmation dialog that also updates the database.
 */
package fenix.team.aln.dehkade.adapter;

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

import fenix.team.aln.dehkade.Act_PlayFile;
import fenix.team.aln.dehkade.Act_VideoPlayer;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.service.PlayerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class Adapter_List_Files_Offline extends RecyclerView.Adapter<Adapter_List_Files_Offline.ItemViewHolder> {

    /**
     * Context used to inflate rows, start services and activities, and build dialogs and toasts.
     */
    private Context continst;

    /**
     * The dialog built most recently; each listener dismisses through this field, so it refers to
     * the dialog created in the same call.
     */
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Index of the item show_pdffile and the stop-playback dialog act on; written by
     * dialog_stopservice, and by play_file for pdf items.
     */
    int position;
    /**
     * Type stored by dialog_stopservice so its OK listener can choose between opening a video and
     * a pdf.
     */
    String fileType;
    DbAdapter dbAdapter;
    /**
     * The list given to setData, used as is; clear and removeItem modify this same object, so the
     * caller's list changes too.
     */
    private List<Obj_File> listinfo;
    private ClsSharedPreference sharedpref;

    /**
     * Builds the preference and database helpers from the context; listinfo stays null until
     * setData is called.
     */
    public Adapter_List_Files_Offline(Context context) {
        this.continst = context;
        sharedpref = new ClsSharedPreference(continst);
        dbAdapter = new DbAdapter(continst);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params are resolved.
        View itemView = LayoutInflater.from(continst)
                .inflate(R.layout.item_file, parent, false);

        return new ItemViewHolder(itemView);
    }

    /**
     * Copies inputPath + inputFile to outputPath + inputFile, creating the output folder if
     * needed; the parts are joined as plain strings, so both paths need a trailing "/"
     * (show_pdffile passes them that way). Exceptions are only logged, so the caller gets no
     * signal of failure.
     */
    private void copyFile(String inputPath, String inputFile, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }


            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and only the count actually read is written, so a
            // last chunk of, say, 300 bytes writes 300 rather than 1024.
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
     * Shows a confirmation dialog before opening a video or pdf while audio may be playing;
     * position and filetype are stored in fields because the OK listener reads them later through
     * the outer instance.
     */
    private void dialog_stopservice(final int position, final String filetype) {
        this.position = position;
        this.fileType = filetype;
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // Running state is checked again at click time, so the stop action is sent only if
                // the service is still running when the user confirms.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent stopintent = new Intent(continst, PlayerService.class);
                    stopintent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
                    continst.startService(stopintent);
                }
                // Only video and pdf open anything here; play_file_whenservicerun never sends
                // voice items to this dialog.
                if (fileType.equals("video")) {

                    Intent intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", listinfo.get(Adapter_List_Files_Offline.this.position).getToken());
                    continst.startActivity(intent);

                } else if (fileType.equals("pdf")) {
                    show_pdffile();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    /**
     * Returns true when any running service reported by ActivityManager has the same class name as
     * serviceClass; Integer.MAX_VALUE asks for the full list rather than a capped one.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Path taken when PlayerService is not running. A voice item starts the service with the
     * startservicep action, file id and course id, saves the course id in preferences, and then
     * opens Act_PlayFile. A type other than voice, video or pdf does nothing.
     */
    private void play_file(int position) {
        Intent intent;
        if (listinfo.get(position).getType().equals("voice")) {
            intent = new Intent(continst, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
            intent.putExtra("idfile", listinfo.get(position).getId());
            intent.putExtra("course_id", listinfo.get(position).getId_course());
            sharedpref.setIdClassCurrent(listinfo.get(position).getId_course());
            continst.startService(intent);
            intent = new Intent(continst, Act_PlayFile.class);
            continst.startActivity(intent);


        } else if (listinfo.get(position).getType().equals("video")) {
            intent = new Intent(continst, Act_VideoPlayer.class);
            intent.putExtra("file_name", listinfo.get(position).getToken());
            continst.startActivity(intent);

        } else if (listinfo.get(position).getType().equals("pdf")) {
            // show_pdffile reads the selected item from the position field
            this.position = position;
            // Must come after the position assignment above, because show_pdffile ignores its
            // caller's argument.
            show_pdffile();
        }
    }

    /**
     * Path taken when PlayerService is already running: a voice item sends the init action to the
     * running service instead of startservicep; any other type first goes through the
     * stop-playback dialog.
     */
    private void play_file_whenservicerun(int position) {

        Intent intent;
        if (listinfo.get(position).getType().equals("voice")) {
            intent = new Intent(continst, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.init");
            intent.putExtra("idfile", listinfo.get(position).getId());
            intent.putExtra("course_id", listinfo.get(position).getId_course());
            sharedpref.setIdClassCurrent(listinfo.get(position).getId_course());
            continst.startService(intent);
            intent = new Intent(continst, Act_PlayFile.class);
            continst.startActivity(intent);


        } else {
            dialog_stopservice(position, listinfo.get(position).getType());
        }
    }

    /**
     * The stored name comes from Global.namefileEncrtput of the item's token. The file is copied
     * into the "file" subfolder and renamed to the fixed name namePdfFile.pdf, so every pdf is
     * opened under the same path. That path is then offered to a chooser of viewers.
     */
    private void show_pdffile() {

        File localFile = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
        if (localFile.exists()) {
            String inputPath = Global.GET_DIRECTORY_FILE + "/";
            String outputFile = Global.GET_DIRECTORY_FILE + "/file/";
            String inputFile = Global.namefileEncrtput(listinfo.get(position).getToken());
            copyFile(inputPath, inputFile, outputFile);


            File file = new File(Global.GET_DIRECTORY_FILE + "/file/" + Global.namefileEncrtput(listinfo.get(position).getToken()));
            File to = new File(Global.GET_DIRECTORY_FILE + "/file/namePdfFile.pdf");
            file.renameTo(to);
            Intent target = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri pdfURI = FileProvider.getUriForFile(
                        continst,
                        "fenix.team.aln.dehkade.fileProvider", to);
                target.setDataAndType(pdfURI, "application/pdf");
            } else {
                target.setDataAndType(Uri.fromFile(to), "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            // A chooser is used so the user picks a pdf viewer; if none exists, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            Intent intent = Intent.createChooser(
                    target, " نمایش فایل متنی با");
            try {
                continst.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(continst, "نرم افزار برای نمایش فایل متنی یافت نشد", Toast.LENGTH_SHORT).show();

            }
        } else {
            // The stored file is missing, so only an error toast is shown and nothing is opened.
            Toast.makeText(continst, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the user confirms, this stops playback if the service is running, deletes the stored
     * file, removes the database row by file id and drops the list entry. The row and the entry
     * are removed even if the file was already gone, and the success toast shows only when delete
     * returns true.
     */
    private void showdialog_delete(final int position) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(continst, PlayerService.class);
                    intent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
                    continst.startService(intent);
                }
                File localFile = new File(Global.GET_DIRECTORY_FILE, Global.namefileEncrtput(listinfo.get(position).getToken()));
                if (localFile.exists()) {
                    if (localFile.delete()) {
                        Toast.makeText(continst, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                    }

                }
                // The database is opened only for this single delete and closed right after.
                dbAdapter.open();
                dbAdapter.DELETE_BYID_File(listinfo.get(position).getId());
                dbAdapter.close();
                removeItem(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حذف فایل ");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه");
        Dialog_CustomeInst.show();

    }

    /**
     * Empties the shared list in place; no change notification is sent here.
     */
    public void clear() {
        listinfo.clear(); // clear list
    }

    public List<Obj_File> getData() {
        return listinfo; // get data in adapter
    }

    @Override
    public int getItemCount() {
        // Dereferences listinfo, so setData must have been called first.
        return listinfo.size();
    }

    /**
     * bind data to To UI View
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // Only the last row gets new layout params with a 10-pixel bottom margin, matching width
        // and wrapping height.
        if (position == listinfo.size() - 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 10);
            holder.rl_main.setLayoutParams(layoutParams);
        }
        // The favourite area is hidden for every row of this list.
        holder.rvFavorit.setVisibility(View.GONE);
        holder.tvCountFile.setText("فایل شماره: " + listinfo.get(position).getCounter());
        // Each known type sets its own icon, background and labels; pdf uses INVISIBLE for the
        // duration so the row keeps that space.
        if (listinfo.get(position).getType().equals("video")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_video);
            holder.tvTimeFile.setVisibility(View.VISIBLE);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_video);
            holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_file, 0, 0);
            holder.tv_type_file.setText("فایل تصویری");
            holder.tv_play.setText("پخش فایل");
        } else if (listinfo.get(position).getType().equals("voice")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_voice);
            holder.tvTimeFile.setVisibility(View.VISIBLE);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_voice);
            holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_file, 0, 0);
            holder.tv_type_file.setText("فایل صوتی");
            holder.tv_play.setText("پخش فایل");
        } else if (listinfo.get(position).getType().equals("pdf")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_pdf);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_pdf);
            holder.tvTimeFile.setVisibility(View.INVISIBLE);
            holder.tv_play.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_viewpdf, 0, 0);
            holder.tv_type_file.setText("فایل متنی");
            holder.tv_play.setText("نمایش فایل");
        }

        holder.rl_play.setBackgroundResource(R.drawable.bg_blue_file);
        holder.rl_delete.setVisibility(View.VISIBLE);
        holder.tvNameFile.setText(listinfo.get(position).getName());
        // The duration text is set for every type, even where it was hidden above.
        holder.tvTimeFile.setText("مدت: " + listinfo.get(position).getTime() + " دقیقه");
        holder.tv_description.setText(listinfo.get(position).getDescription_without_tag());

        // The whole row and the play label both run the same service check; it runs at click time,
        // not when the row is bound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyServiceRunning(PlayerService.class)) {
                    play_file_whenservicerun(position);
                } else {
                    play_file(position);
                }
            }
        });

        holder.tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyServiceRunning(PlayerService.class)) {
                    play_file_whenservicerun(position);
                } else {
                    play_file(position);
                }
            }
        });


        // Deletion always goes through the confirmation dialog in showdialog_delete.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog_delete(position);

            }
        });

    }

    /**
     * Removes the entry, then notifies the RecyclerView; notifyDataSetChanged rebinds all rows, so
     * their listeners pick up the shifted positions.
     */
    public void removeItem(int position) {
        listinfo.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    /**
     * data setter
     */
    public void setData(List<Obj_File> data) {
        // Keeps a reference to the list and sends no change notification.
        this.listinfo = data;
    }

    /**
     * initial holder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.tvNameFile)
        TextView tvNameFile;
        @BindView(R.id.tv_type_file)
        TextView tv_type_file;
        @BindView(R.id.tv_play)
        TextView tv_play;
        @BindView(R.id.tvTimeFile)
        TextView tvTimeFile;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.tvCountFile)
        TextView tvCountFile;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.rl_play)
        RelativeLayout rl_play;
        @BindView(R.id.tvDelete)
        TextView tvDelete;
        @BindView(R.id.rl_delete)
        RelativeLayout rl_delete;
        @BindView(R.id.iv_type_file)
        ImageView iv_type_file;
        @BindView(R.id.ivFavorit)
        ImageView ivFavorit;
        @BindView(R.id.loadingIndicator)
        AVLoadingIndicatorView loadingIndicator;
        @BindView(R.id.rl_type_file)
        RelativeLayout rl_type_file;
        @BindView(R.id.rvFavorit)
        RelativeLayout rvFavorit;


        /**
         * ButterKnife.bind fills the annotated fields from itemView; an exception is printed and
         * not rethrown, so the holder is still created.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
