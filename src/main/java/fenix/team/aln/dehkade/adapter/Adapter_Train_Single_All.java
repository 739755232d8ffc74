/*
 * Lists Obj_Course items in a RecyclerView using the item_course layout, showing an image, name,
 * rich-text description, file count, price state and favorite icon, and opens Act_Course_Single
 * when a row is tapped. setData supplies the list and keeps it by reference, so clear and
 * getItemCount work on the caller's list. setData must therefore come before the adapter is used.
 * screenWidth is the only input that shapes the layout: it sets the image height in each bind.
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

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.ser.Obj_Course;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_Train_Single_All extends RecyclerView.Adapter<Adapter_Train_Single_All.ItemViewHolder> {
    int screenWidth;
    private Context continst;
    /**
     * Caller-owned list set by setData; null until then.
     */
    private List<Obj_Course> listinfo;


    public Adapter_Train_Single_All(Context continst, int screenWidth) {
        this.continst = continst;
        this.screenWidth = screenWidth;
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
    public void onBindViewHolder(Adapter_Train_Single_All.ItemViewHolder holder, final int position) {

        // The image height is a quarter of screenWidth, so 1080 gives 270 pixels. The width stays
        // as the layout defines it.
        ViewGroup.LayoutParams layoutParams = holder.ivPic.getLayoutParams();
        layoutParams.height = screenWidth / 4;
        holder.ivPic.setLayoutParams(layoutParams);

        holder.tvName.setText(listinfo.get(position).getName());
        // Concatenating with an empty string gives setRichText a String whatever getDescription
        // returns. A null value becomes the text null.
        holder.tvDescription.setRichText(listinfo.get(position).getDescription() + "");
        holder.tvFileCount.setText(listinfo.get(position).getFileCount() + " فایل");
        // This price text is provisional: the is_free and status_pay check at the end of the
        // method overwrites tvPrice on every bind.
        holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");

        Glide
                .with(continst)
                .load("https://app-server.example/panel/public/" + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder)
                .bitmapTransform(new RoundedCornersTransformation(continst, 10, 0))
                .dontAnimate()
                .into(holder.ivPic);

        // rlItem and rl_main both open the same course screen, passing the row's id under
        // id_course, so a tap on either area acts alike.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rippleView) {
                Intent singleTrainingIntent = new Intent(continst, Act_Course_Single.class);
                singleTrainingIntent.putExtra("id_course", listinfo.get(position).getId());
                continst.startActivity(singleTrainingIntent);
            }
        });

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rippleView) {
                Intent singleTrainingIntent = new Intent(continst, Act_Course_Single.class);
                singleTrainingIntent.putExtra("id_course", listinfo.get(position).getId());
                continst.startActivity(singleTrainingIntent);

            }
        });
        // Only a favorite value of 1 shows the filled icon.
        if (listinfo.get(position).getFavorite() == 1) {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_full);
        } else {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_stork);
        }
        // The price text has three cases, checked in order. An is_free of 1 shows a fixed label
        // regardless of payment. Otherwise, a status_pay of 0 shows the price with a fixed suffix,
        // and any other status_pay shows a different fixed label. For example, is_free 0 with
        // status_pay 2 takes the third branch.
        if (listinfo.get(position).getIs_free() == 1) {
            holder.tvPrice.setText("رایگان");
        } else if (listinfo.get(position).getStatus_pay() == 0) {
            holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");

        } else {
            holder.tvPrice.setText("پرداخت شده");
        }


    }

    @Override
    public Adapter_Train_Single_All.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(continst).inflate(R.layout.item_course, parent, false);
        return new Adapter_Train_Single_All.ItemViewHolder(root);
    }

    public void setData(List<Obj_Course> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        SelectableRoundedImageView ivPic;
        @BindView(R.id.tvNameCourse)
        TextView tvName;
        @BindView(R.id.tvDescription)
        RichText tvDescription;
        @BindView(R.id.tvFileCount)
        TextView tvFileCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.rlClick)
        RelativeLayout rlItem;
        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
