/*
 * Shows downloaded trainings in a RecyclerView, one card per Obj_train entry. Each card is a
 * quarter of sizeScreen tall and shows the entry's name, a rounded image loaded with Glide from a
 * backend path built from the entry's image name, and a count of downloaded chapters. The count
 * comes from the local DbAdapter, queried by training id each time a row binds. Tapping a card
 * starts Act_Offline_Course with the training id and name. setData must be called before the
 * RecyclerView asks for rows, and before clear or getData, because listinfo starts null.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.Act_Offline_Course;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.ser.Obj_Course;
import fenix.team.aln.dehkade.ser.Obj_train;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_Offline_Train extends RecyclerView.Adapter {

    private List<Obj_train> listinfo;
    private Context continst;
    int sizeScreen;
    private DbAdapter dbAdapter;
    /**
     * Reassigned on every bind, so it only ever holds the course list of the row bound most
     * recently.
     */
    private List<Obj_Course> obj_courses;

    public Adapter_Offline_Train(Context context, int sizeScreen) {
        this.continst = context;
        this.sizeScreen = sizeScreen;
        dbAdapter = new DbAdapter(context);
    }

    /**
     * Empties the same list object that was passed to setData, since the adapter keeps that
     * reference rather than a copy.
     */
    public void clear() {
        listinfo.clear();
    }

    public List<Obj_train> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only returns ItemViewHolder, so this check passes for every holder
        // the adapter creates.
        if (holder instanceof ItemViewHolder) {
            ViewGroup.LayoutParams params = ((ItemViewHolder) holder).cvItem.getLayoutParams();
            // Integer division sets the card height, for example sizeScreen 1920 gives 480 pixels
            // per card.
            params.height = sizeScreen / 4;
            ((ItemViewHolder) holder).cvItem.setLayoutParams(params);
            obj_courses = new ArrayList<>();
            // The database is opened and closed around each single query, on every bind, so no
            // connection stays open between rows.
            dbAdapter.open();
            obj_courses = dbAdapter.SELECT_LISTCourse(listinfo.get(position).getId());
            dbAdapter.close();
            ((ItemViewHolder) holder).tvName.setText(listinfo.get(position).getName() + "");
            ((ItemViewHolder) holder).ivFavorite.setVisibility(View.GONE);
            // The placeholder shows until the image loads; each corner is rounded with radius 10
            // and margin 0, and dontAnimate swaps the image in without a fade.
            Glide.with(continst)
                    .load("https://app-backend.example/panel/public/" + listinfo.get(position).getImg())
                    .placeholder(R.drawable.ic_placholder)
                    .bitmapTransform(new RoundedCornersTransformation(continst, 10, 0))
                    .dontAnimate()
                    .into(((ItemViewHolder) holder).ivPic);
            ((ItemViewHolder) holder).tvPrice.setText("تعداد فصل دانلود شده : " + obj_courses.size());
            ((ItemViewHolder) holder).tvPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download_train, 0);

            ((ItemViewHolder) holder).cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(continst, Act_Offline_Course.class);
                    // The click reads listinfo at the position captured when this row was bound.
                    intent.putExtra("id_training", listinfo.get(position).getId());
                    intent.putExtra("train_name", listinfo.get(position).getName());
                    continst.startActivity(intent);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params of the root are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_train, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_train> lst) {
        this.listinfo = lst;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        SelectableRoundedImageView ivPic;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.cvItem)
        CardView cvItem;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;

        /**
         * If binding throws, the exception is printed and the holder is still returned with
         * whatever fields were assigned before the failure.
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
