/*
 * Shows Obj_train items as cards in a RecyclerView, each with an image, name, price and favorite
 * icon, and opens Act_Train_Single for a tapped card. setData supplies the list and keeps it by
 * reference, so getData, clear and getItemCount all act on the caller's list. onCreateViewHolder
 * inflates item_train and binds its views through ItemViewHolder. onBindViewHolder then sizes the
 * card from screenWidth according to layoutMode, fills the views and attaches the click handler.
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

import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.ser.Obj_train;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Adapter_Train extends RecyclerView.Adapter<Adapter_Train.ItemViewHolder> {
    int screenWidth;
    /**
     * Compared against "main" in onBindViewHolder. Any other value keeps the layout's own card
     * width and sets only the height.
     */
    String layoutMode;
    private Context continst;
    private List<Obj_train> listinfo;
    private ClsSharedPreference sharedPreferences;

    public Adapter_Train(Context continst, int screenWidth, String layoutHolder) {
        this.continst = continst;
        this.screenWidth = screenWidth;
        this.sharedPreferences = new ClsSharedPreference(this.continst);
        this.layoutMode = layoutHolder;
    }

    public void clear() {
        listinfo.clear();
    }

    public List<Obj_train> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        // Reads listinfo directly, so setData must be called before the adapter is used.
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(Adapter_Train.ItemViewHolder holder, final int position) {
        // With screenWidth 1080, "main" makes the card 432 by 270 pixels (1080*2/5 and 1080/4,
        // integer division). Other modes keep the width and set the height to 270.
        if (layoutMode.equals("main")){
            ViewGroup.LayoutParams layoutParams = holder.cvItem.getLayoutParams();
            layoutParams.width = screenWidth * 2 / 5;
            layoutParams.height = screenWidth / 4;
            holder.cvItem.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = holder.cvItem.getLayoutParams();
            layoutParams.height = screenWidth / 4;
            holder.cvItem.setLayoutParams(layoutParams);
        }
        // Only a favorite value of exactly 1 shows the filled icon. Any other value shows the
        // outline icon.
        if (listinfo.get(position).getFavorite() == 1){
            holder.ivFavorite.setImageResource(R.drawable.ic_like_full);
        }else {
            holder.ivFavorite.setImageResource(R.drawable.ic_like_stork);
        }
        holder.tvName.setText(listinfo.get(position).getName());

        // The price is compared as the string "0". Only that exact text gets the fixed label;
        // anything else, such as "0.0", is shown with a fixed suffix.
        if (listinfo.get(position).getPrice().equals("0")) {
            holder.tvPrice.setText("رایگان");
        } else {
            holder.tvPrice.setText(listinfo.get(position).getPrice() + " تومان");
        }
        // The image path from getImg is appended to a fixed server base path. The placeholder
        // shows until the load finishes, and corners are rounded with radius 10 and margin 0.
        Glide
                .with(continst)
                .load("https://app-server.example/panel/public/" + listinfo.get(position).getImg())
                .placeholder(R.drawable.ic_placholder_large)
                .bitmapTransform(new RoundedCornersTransformation(continst, 10, 0))
                .dontAnimate()
                .into(holder.ivPic);

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rippleView) {
                Intent singleTrainingIntent = new Intent(continst, Act_Train_Single.class);
                // The bound row's id and type are passed to the opened screen as extras under
                // id_training and type_train.
                singleTrainingIntent.putExtra("id_training", listinfo.get(position).getId());
                singleTrainingIntent.putExtra("type_train", listinfo.get(position).getType());
                continst.startActivity(singleTrainingIntent);

            }
        });
    }

    @Override
    public Adapter_Train.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(continst).inflate(R.layout.item_train, parent, false);
        return new Adapter_Train.ItemViewHolder(root);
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
