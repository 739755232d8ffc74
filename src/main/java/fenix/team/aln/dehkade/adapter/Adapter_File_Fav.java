/*
 * Lists favorite course files in a RecyclerView. Each row shows the file name, the course and
 * section it belongs to, a colored badge for its media kind, and a filled or empty heart. setData
 * must run before the RecyclerView queries the adapter, because item count, binding and clear all
 * use listinfo directly. Tapping the row or its show text opens Act_Course_Single for the file's
 * course.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.util.List;

public class Adapter_File_Fav extends RecyclerView.Adapter<Adapter_File_Fav.ItemViewHolder> {

    /**
     * Set by setData to the caller's own list, so clear empties that same list.
     */
    private List<Obj_File> listinfo;
    private Context continst;
    private ClsSharedPreference sharedPreferences;

    public Adapter_File_Fav(Context context_i) {
        this.continst = context_i;
        sharedPreferences = new ClsSharedPreference(continst);
    }

    public void clear() {
        listinfo.clear();
    }

    public List<Obj_File> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvNameFile.setText(listinfo.get(position).getName());
        // Joins getName_train and getName_course into one caption with fixed connecting words.
        holder.tvName.setText("از دوره " + listinfo.get(position).getName_train() + " فصل " + listinfo.get(position).getName_course());

        // Sets the icon, badge background and label together for "video", "voice" or "pdf". For
        // any other type, none of the three is set in this call.
        if (listinfo.get(position).getType().equals("video")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_video);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_video);
            holder.tv_type_file.setText("فایل تصویری");
        } else if (listinfo.get(position).getType().equals("voice")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_voice);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_voice);
            holder.tv_type_file.setText("فایل صوتی");
        } else if (listinfo.get(position).getType().equals("pdf")) {
            holder.iv_type_file.setImageResource(R.drawable.ic_pdf);
            holder.rl_type_file.setBackgroundResource(R.drawable.bg_pdf);
            holder.tv_type_file.setText("فایل متنی");
        }

        // Only a favorite value of exactly 1 shows the filled heart; every other value, such as 0,
        // shows the outline.
        if (listinfo.get(position).getFavorite() == 1) {
            holder.ivFavorit.setImageResource(R.drawable.ic_like_full);
        } else {
            holder.ivFavorit.setImageResource(R.drawable.ic_like_stork);
        }

        // Both listeners read listinfo at the position captured when the row was bound, and pass
        // that file's course id as the "id_course" extra.
        holder.tvshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(continst,Act_Course_Single.class);
                intent.putExtra("id_course",listinfo.get(position).getId_course());
                continst.startActivity(intent);
            }
        });

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(continst,Act_Course_Single.class);
                intent.putExtra("id_course",listinfo.get(position).getId_course());
                continst.startActivity(intent);
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_file_fav, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_File> data) {
        listinfo = data;
    }


    /**
     * Being static, the holder keeps no reference to the adapter; ButterKnife.bind fills its
     * fields from the inflated row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvshow)
        TextView tvshow;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNameFile)
        TextView tvNameFile;
        @BindView(R.id.tv_type_file)
        TextView tv_type_file;
        @BindView(R.id.rl_type_file)
        RelativeLayout rl_type_file;
        @BindView(R.id.iv_type_file)
        ImageView iv_type_file;
        @BindView(R.id.ivFavorit)
        ImageView ivFavorit;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
