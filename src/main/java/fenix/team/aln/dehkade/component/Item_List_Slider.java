/*
 * RecyclerView adapter that shows a list of strings as square images loaded with Glide, and frames
 * one item with a white border. setData must supply the list before the adapter is used, because
 * getItemCount, clear and binding read it directly. Tapping a thumbnail records its position in
 * the static pos, passes it to the host activity's setItem and redraws all items. The host moves
 * the highlight through setSelectedPosition.
 */
package fenix.team.aln.dehkade.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import fenix.team.aln.dehkade.Act_ShowPic_adpter;
import fenix.team.aln.dehkade.R;

import java.util.List;

public class Item_List_Slider extends RecyclerView.Adapter {
    private List<String> listinfo;
    private Context continst;
    private OnClickListener_me onClickListenerMe;
    private int sizeScreen;
    /**
     * Static, so every adapter instance shares it; it holds the last tapped position.
     */
    public static int pos = 0;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedPosition is called.
     */
    int selectedPosition;
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivItemCategory)
        ImageView ivItemCategory;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                // A binding failure is printed and swallowed, which leaves the view fields null.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Item_List_Slider(Context context, int sizeScreen) {
        this.continst = context;
        this.sizeScreen = sizeScreen;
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
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdern, int position) {
        ((ItemViewHolder) holdern).rlItem.setBackgroundResource(R.drawable.bg_transparent_bord);
        // Each bind first resets the background to the transparent border before this check.
        // Recycled holders would otherwise keep the white border of an earlier selected row.
        if(position == selectedPosition) {
            ((ItemViewHolder) holdern).rlItem.setBackgroundResource(R.drawable.bg_white_bord);
        }
        final ItemViewHolder holder;
        if (holdern instanceof ItemViewHolder) {
            holder = (ItemViewHolder) holdern;
            ViewGroup.LayoutParams params = holder.ivItemCategory.getLayoutParams();
            // Each side is a quarter of sizeScreen minus 6, so a sizeScreen of 1080 gives a 264 by
            // 264 image.
            params.height = (sizeScreen / 4) - 6;
            params.width = (sizeScreen / 4) - 6;
            holder.ivItemCategory.setLayoutParams(params);

            Glide.with(continst)
                    .load(listinfo.get(position))
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .into(holder.ivItemCategory);
            holder.ivItemCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // continst must be an Act_ShowPic_adpter, or the cast below throws
                    // ClassCastException. notifyDataSetChanged rebinds every item so that the
                    // borders are redrawn.
                    pos = position;
                    ((Act_ShowPic_adpter) continst).setItem(position);
                    notifyDataSetChanged();
                    holder.rlItem.setBackgroundResource(R.drawable.bg_white_bord);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_slider, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<String> data) {
        this.listinfo = data;
    }

    public void setOnClickListenerMe(OnClickListener_me OnClickListenerme) {
        onClickListenerMe = OnClickListenerme;
    }

}
