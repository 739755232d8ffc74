/*
 * Shows downloaded courses as cards and opens Act_Offline_File for the tapped course. For each
 * bound row, a DbAdapter query counts the files stored for that course id. The row then shows the
 * course name, the rich-text description, that count and an image loaded with Glide. Price and
 * favorite are hidden in this list. setData must provide the course list before the RecyclerView
 * asks for a count.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.Act_Offline_File;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.ser.Obj_Course;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Declared on the base ViewHolder type, so onBindViewHolder receives a RecyclerView.ViewHolder and
 * casts it to ItemViewHolder.
 */
public class Adapter_Offline_Course extends RecyclerView.Adapter {
    private List<Obj_Course> listinfo;
    /**
     * Replaced on every bind with the files of the course just bound; only its size is shown.
     */
    private List<Obj_File> obj_file;
    private DbAdapter dbAdapter;
    private Context continst;
    /**
     * Width passed in by the caller, used to size the course image relative to the screen.
     */
    int screenWidth;

    public Adapter_Offline_Course(Context continst, int screenWidth) {
        this.continst = continst;
        this.screenWidth = screenWidth;
        // One DbAdapter serves every bind; each query opens and closes it.
        dbAdapter = new DbAdapter(continst);
    }

    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Course> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Every holder comes from onCreateViewHolder as ItemViewHolder, so this check passes for
        // all rows.
        if (viewHolder instanceof Adapter_Offline_Course.ItemViewHolder) {
            obj_file = new ArrayList<>();
            // The database is opened, queried with the course id and closed again within each
            // bind, so the count shown reflects the database as it is when the row is bound.
            dbAdapter.open();
            obj_file = dbAdapter.SELECT_LISTFile(listinfo.get(position).getId());
            dbAdapter.close();

            ViewGroup.LayoutParams params = ((ItemViewHolder) viewHolder).ivPic.getLayoutParams();
            // The image height is a quarter of screenWidth using integer division, so 1080 gives
            // 270. After the resize, the bind hides the favorite icon and the price, and adds an
            // icon to the right of the file count.
            params.height = screenWidth / 4;
            ((ItemViewHolder) viewHolder).ivPic.setLayoutParams(params);
            ((ItemViewHolder) viewHolder).ivFavorite.setVisibility(View.GONE);
            ((ItemViewHolder) viewHolder).tvName.setText("" + listinfo.get(position).getName());
            ((ItemViewHolder) viewHolder).tvDescription.setRichText("" + listinfo.get(position).getDescription());
            ((ItemViewHolder) viewHolder).tvPrice.setVisibility(View.GONE);
            ((ItemViewHolder) viewHolder).tvFileCount.setText("تعداد فایل دانلود شده : " + obj_file.size());
            ((ItemViewHolder) viewHolder).tvFileCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file, 0);

            // The image path from the course is appended to a fixed base address. Glide shows a
            // placeholder while loading, rounds the corners with radius 10 and margin 0, and turns
            // off animation so recycled rows do not fade.
            Glide.with(continst).load("https://courses.example/panel/public/" + listinfo.get(position).getImg())
                    .placeholder(R.drawable.ic_placholder)
                    .bitmapTransform(new RoundedCornersTransformation(continst, 10, 0)).dontAnimate().into(((ItemViewHolder) viewHolder).ivPic);

            ((ItemViewHolder) viewHolder).rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both rlItem and rl_main open the same screen with the same course id and
                    // name, so a tap on either area behaves alike.
                    Intent intent = new Intent(continst, Act_Offline_File.class);
                    intent.putExtra("course_id", listinfo.get(position).getId());
                    intent.putExtra("course_name", listinfo.get(position).getName());
                    continst.startActivity(intent);
                }
            });
            ((ItemViewHolder) viewHolder).rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Act_Offline_File.class);
                    intent.putExtra("course_id", listinfo.get(position).getId());
                    intent.putExtra("course_name", listinfo.get(position).getName());
                    continst.startActivity(intent);
                }
            });

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, and with attachToRoot
        // false so the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new Adapter_Offline_Course.ItemViewHolder(v);
    }


    public void setData(List<Obj_Course> items) {
        this.listinfo = items;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlClick)
        RelativeLayout rlItem;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.iv_pic)
        SelectableRoundedImageView ivPic;
        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;
        @BindView(R.id.tvNameCourse)
        TextView tvName;
        @BindView(R.id.tvDescription)
        RichText tvDescription;
        @BindView(R.id.tvFileCount)
        TextView tvFileCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            try {
                // A bind error is printed and swallowed, so the constructor still returns; any
                // fields not yet set stay null.
                ButterKnife.bind(this, itemLayoutView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
