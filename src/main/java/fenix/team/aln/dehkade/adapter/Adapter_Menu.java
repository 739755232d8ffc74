package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;

import java.util.List;

/**
 * Lists plain strings as menu rows, one per entry of the list given to setData. The constructor
 * also keeps an index, a label and a ClsSharedPreference built on the context. Rows are inflated
 * from item_menu and bound through a static holder. getItemCount and getData read the stored list
 * directly, so setData must come before the list is shown.
 */
public class Adapter_Menu extends RecyclerView.Adapter<Adapter_Menu.ItemViewHolder> {
    /**
     * The caller's list reference, read in place by getItemCount, getData and clear.
     */
    private List<String> listinfo;
    String label;
    private Context continst;
    int index;
    private ClsSharedPreference sharedPreferences;

    public Adapter_Menu(Context continst, int index, String label) {
        this.continst = continst;
        this.index = index;
        // Created once per adapter from the same context used for inflating rows.
        this.sharedPreferences = new ClsSharedPreference(this.continst);
        this.label = label;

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

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // The string at this position is the row's only text; the image view is not set while
        // binding.
        holder.tvName.setText(listinfo.get(position));


        holder.rlcontactClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(continst)
                .inflate(R.layout.item_menu, parent, false);
        // create ViewHolder

        ItemViewHolder viewHolder = new ItemViewHolder(itemLayoutView);
        return viewHolder;
    }

    public void setData(List<String> items) {
        this.listinfo = items;
    }

    /**
     * Static nested holder, so unlike the other holders it keeps no reference to an adapter
     * instance.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.rlcontactClick)
        RelativeLayout rlcontactClick;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
