/*
 * Backs the image list of a comment screen. Every item but the last shows an uploaded image by its
 * stored path, and the last is a tile for adding another. Tapping an image's remove icon opens a
 * confirmation dialog; confirming updates two upload counters in ClsSharedPreference and removes
 * that path. The add tile is hidden while the stored upload allowance is zero, and tapping it
 * calls rl_add on the hosting Act_SendComment. setData must come first, since counting, binding,
 * clearing and removal all read listinfo.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fenix.team.aln.dehkade.Act_SendComment;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;

import java.util.List;

public class Adapter_Import_Img_Discus extends RecyclerView.Adapter {
    private List<String> listinfo;
    private Context continst;

    private int max_upload;
    /**
     * VIEW_FIRST_ITEM marks the add tile, even though that tile sits last.
     */
    private static final int VIEW_MAIN_ITEM = 1;
    private static final int VIEW_FIRST_ITEM = 2;

    private Dialog_Custom Dialog_CustomeInst;


    private ClsSharedPreference sharedPreference;

    int viewType;
    int screenWidth;

    public Adapter_Import_Img_Discus(Context context_i, int screenWidth, int max_upload) {
        this.continst = context_i;
        sharedPreference = new ClsSharedPreference(continst);
        this.screenWidth = screenWidth;
        this.max_upload = max_upload;
    }


    /**
     * The dialog's first listener confirms and the second cancels; both dismiss it. On confirm,
     * one upload slot is given back and the image count drops by one before the path is removed.
     * For example, an allowance of 0 with 5 images becomes 1 and 4, so the add tile shows again on
     * the next bind.
     */
    private void showdialog_delete(final int position) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference.setmaxupload_discus(sharedPreference.getmaxupload_discus() + 1);
                sharedPreference.setcountimg(sharedPreference.getcountimg() - 1);
                removeItem(position);
                Dialog_CustomeInst.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حذف تصویر");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف تصویر هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    public void clear() {
        listinfo.clear();
    }

    public List<String> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    // The last item is the "add image" tile; all others show uploaded images.
    @Override
    public int getItemViewType(int position) {
        // With three paths, positions 0 and 1 are images and position 2 is the tile. An empty list
        // has no positions, so a lastPosition of -1 never matches.
        if (position == lastPosition()) {
            return VIEW_FIRST_ITEM;
        }

        return VIEW_MAIN_ITEM;
    }

    public int lastPosition() {
        return listinfo.size() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            if (holder.getItemViewType() == VIEW_FIRST_ITEM) {
                // Hides the tile when the allowance is exactly zero; any other value shows it.
                if(sharedPreference.getmaxupload_discus()==0){
                    ((ItemViewHolder) holder).rlItem.setVisibility(View.GONE);
                }else {
                    ((ItemViewHolder) holder).rlItem.setVisibility(View.VISIBLE);
                }

                ViewGroup.LayoutParams params = ((ItemViewHolder) holder).rlItem.getLayoutParams();
                // Sizes the tile to a third of the screen width minus 60 pixels; for example, 1080
                // gives 360 - 60 = 300.
                params.height = (screenWidth / 3) - (60);
                ((ItemViewHolder) holder).rlItem.setLayoutParams(params);

                ((ItemViewHolder) holder).rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Act_SendComment) continst).rl_add();
                    }
                });
            } else {

                ViewGroup.LayoutParams params = ((ItemViewHolder) holder).cvItem.getLayoutParams();
                params.height = (screenWidth / 3) - (60);
                params.width = (screenWidth / 3) - (60);
                ((ItemViewHolder) holder).cvItem.setLayoutParams(params);

                // Each stored path is appended to a fixed server base and loaded with Glide. The
                // image is cached on disk and shows a placeholder until it loads, with no fade.
                Glide.with(continst)
                        .load("https://panel-host.example/panel/public/" + listinfo.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder)
                        .dontAnimate()
                        .into(((ItemViewHolder) holder).ivSetImage);

                ((ItemViewHolder) holder).ivRemoveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showdialog_delete(position);
                    }
                });


            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;

        this.viewType = viewType;

        if (viewType == VIEW_FIRST_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false);
            holder = new ItemViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_result, parent, false);
            holder = new ItemViewHolder(view, viewType);
        }
        return holder;
    }

    public void removeItem(int position) {
        // Removes the path from the shared list and asks the RecyclerView to rebind, so the add
        // tile moves up one position.
        listinfo.remove(position);
        notifyDataSetChanged();
        notifyItemRemoved(position);
    }

    public void setData(List<String> data) {
        listinfo = data;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRemoveImage, ivSetImage;
        CardView cvItem;
        RelativeLayout rlItem;

        /**
         * Looks up only the views its layout holds: the tile layout has rl_item, and the image
         * layout has the remove icon, image and card. The other fields stay null.
         */
        public ItemViewHolder(View view, int viewType) {
            super(view);
            if (viewType == VIEW_FIRST_ITEM) {
                rlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            } else {
                ivRemoveImage = (ImageView) view.findViewById(R.id.ivRemoveImage);
                ivSetImage = (ImageView) view.findViewById(R.id.ivSetImage);
                cvItem = (CardView) view.findViewById(R.id.cv_item);
            }
        }
    }


}
