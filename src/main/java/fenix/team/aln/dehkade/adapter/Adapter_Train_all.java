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

import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.ser.Obj_train;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Lists every training on the home page; each card shows the training's picture, name and price
 * under it, and opens Act_Train_Single for its item.
 */
public class Adapter_Train_all extends RecyclerView.Adapter<Adapter_Train_all.ItemViewHolder> {
    int screenWidth;
    String layoutMode;
    private Context continst;
    private List<Obj_train> listinfo;

    /**
     * layoutHolder picks sizing in onBindViewHolder: "main" fixes width and height, any other
     * value sets only height.
     */
    public Adapter_Train_all(Context continst, int screenWidth, String layoutHolder) {
        this.continst = continst;
        this.screenWidth = screenWidth;
        this.layoutMode = layoutHolder;
    }

    /**
     * setData must run before the adapter is attached, or this size() call throws on a null list.
     */
    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(Adapter_Train_all.ItemViewHolder holder, final int position) {
        // In "main" mode the card is two fifths of the screen wide and a third high, e.g. 1080 px
        // gives 432 x 360, leaving room for the text under the picture.
        ViewGroup.LayoutParams layoutParams = holder.cvItem.getLayoutParams();
        if (layoutMode.equals("main")) {
            layoutParams.width = screenWidth * 2 / 5;
        }
        layoutParams.height = screenWidth / 3;
        holder.cvItem.setLayoutParams(layoutParams);

        if (listinfo.get(position).getFavorite() == 1) {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_full);
        } else {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_stork);
        }
        holder.tvName.setText(listinfo.get(position).getName());

        if (listinfo.get(position).getPrice().equals("0")) {
            holder.tvPrice.setText("رایگان");
        } else {
            holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");
        }
        Glide
                .with(continst)
                .load("http://app-server.example/panel/public/" + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder_large)
                .bitmapTransform(new RoundedCornersTransformation(continst, 10, 0))
                .dontAnimate()
                .into(holder.ivPic);

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent singleTrainingIntent = new Intent(continst, Act_Train_Single.class);
                singleTrainingIntent.putExtra("id_training", listinfo.get(position).getId());
                singleTrainingIntent.putExtra("type_train", listinfo.get(position).getType());
                continst.startActivity(singleTrainingIntent);
            }
        });
    }

    @Override
    public Adapter_Train_all.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(continst).inflate(R.layout.new_item_train_all, parent, false);
        return new Adapter_Train_all.ItemViewHolder(root);
    }

    public void setData(List<Obj_train> listinfo) {
        this.listinfo = listinfo;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
