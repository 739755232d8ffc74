/*
 * Lists Obj_Course items one per row using the item_train_single_onebyone layout. Each row shows
 * an image, name, rich-text description, file count, price state and favorite icon, and a tap
 * opens Act_Course_Single. setData supplies the list and keeps it by reference. getItemCount reads
 * it directly, so it must be set before the adapter is used. Each bind also shows or hides the
 * row's rl_attach_down view depending on whether the row is last.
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

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.ser.Obj_Course;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_Train_Single_Onebyone extends RecyclerView.Adapter<Adapter_Train_Single_Onebyone.ItemViewHolder> {
    private Context continst;
    private List<Obj_Course> listinfo;
    private Number_Formater_Aln number_aln;

    public Adapter_Train_Single_Onebyone(Context context) {
        this.continst = context;
        number_aln = new Number_Formater_Aln();
    }


    public List<Obj_Course> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(Adapter_Train_Single_Onebyone.ItemViewHolder holder, final int position) {
        // The last row hides rl_attach_down and every other row shows it; INVISIBLE keeps its
        // space in the layout. With five items, only position 4 hides it. The else branch is
        // needed because holders are recycled, and a holder last used for the final row would
        // otherwise stay hidden.
        if (position == listinfo.size() - 1) {
            holder.rl_attach_down.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_attach_down.setVisibility(View.VISIBLE);
        }
        // A favorite value of 1 gives the filled icon; any other value gives the outline icon.
        if (listinfo.get(position).getFavorite() == 1) {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_full);
        } else {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_stork);
        }
        holder.tvName.setText(listinfo.get(position).getName());
        // Concatenation gives setRichText a String; a null description becomes the text null.
        holder.tvDescription.setRichText(listinfo.get(position).getDescription() + "");
        holder.tvFileCount.setText(listinfo.get(position).getFileCount() + " فایل");
        // Provisional price text: the is_free and status_pay check at the end of the method
        // overwrites it on every bind.
        holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");

        // Loads the image from a fixed server base path plus getImg, with corner radius 5 and
        // margin 0, showing the placeholder until it arrives.
        Glide
                .with(continst)
                .load("https://app-server.example/panel/public/" + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder)
                .bitmapTransform(new RoundedCornersTransformation(continst, 5, 0))
                .dontAnimate()
                .into(holder.ivPic);

        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rippleView) {
                Intent singleTrainingIntent = new Intent(continst, Act_Course_Single.class);
                // Only the course id is passed to the opened screen, under the id_course extra.
                singleTrainingIntent.putExtra("id_course", listinfo.get(position).getId());
                continst.startActivity(singleTrainingIntent);

            }
        });


        // An is_free of 1 takes priority over payment status. Otherwise, a status_pay of 0 shows
        // the price with a suffix and any other value shows a fixed label, so is_free 0 with
        // status_pay 1 shows that label.
        if (listinfo.get(position).getIs_free() == 1) {
            holder.tvPrice.setText("رایگان");
        } else if (listinfo.get(position).getStatus_pay() == 0) {
            holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");

        } else {
            holder.tvPrice.setText("پرداخت شده");
        }

    }

    @Override
    public Adapter_Train_Single_Onebyone.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(continst).inflate(R.layout.item_train_single_onebyone, parent, false);
        return new Adapter_Train_Single_Onebyone.ItemViewHolder(root);
    }

    public void setData(List<Obj_Course> listinfo) {
        this.listinfo = listinfo;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        SelectableRoundedImageView ivPic;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescription)
        RichText tvDescription;
        @BindView(R.id.tvFileCount)
        TextView tvFileCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.rlClick)
        RelativeLayout rlClick;
        @BindView(R.id.rl_attach_down)
        LinearLayout rl_attach_down;
        @BindView(R.id.ivFavorite)
        ImageView ivFavorite;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
