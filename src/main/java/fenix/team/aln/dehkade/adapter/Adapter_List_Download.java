/*
 * Shows a list of Obj_File download entries in a RecyclerView and turns taps into requests to a
 * download dialog. setData supplies the backing list, which getItemCount, clear and
 * onBindViewHolder all read directly, so it must be set before the adapter is attached. Each row
 * is inflated from item_list_download and its views are filled through the ButterKnife-bound
 * ItemViewHolder. The row's status code picks both its label and its background. When the network
 * is available, a tap starts Dialog_Clickdl for result code 1 on the hosting Activity, which
 * receives the outcome.
 */
package fenix.team.aln.dehkade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.dialog.Dialog_Clickdl;
import fenix.team.aln.dehkade.ser.Obj_File;

import java.util.List;

public class Adapter_List_Download extends RecyclerView.Adapter {

    private Context continst;
    private List<Obj_File> listinfo;
    private int padding_bit;

    public Adapter_List_Download(Context continst) {
        this.continst = continst;
        // The dimension is resolved to pixels once here and reused for every bound row's icon
        // padding.
        padding_bit = this.continst.getResources().getDimensionPixelSize(R.dimen.padding_bit);
    }

    /**
     * Empties the caller's own list object, since setData keeps its reference. No change
     * notification is sent, so the caller must refresh the view.
     */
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Statuses 0 to 3 each set a label and a background. Any other value leaves whatever a
            // recycled row last showed.
            switch (listinfo.get(position).getStatus()) {
                case 0:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.safe_download_sample));
                    (((ItemViewHolder) holder).status_ll).setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_orange_low_radius));

                    break;
                case 1:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.stop_do_downlaod_sample));
                    (((ItemViewHolder) holder).status_ll).setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_gray_low_radius));

                    break;
                case 2:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.download_done_sample));
                    (((ItemViewHolder) holder).status_ll).setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_green_low_radius));
                    break;
                case 3:
                    ((ItemViewHolder) holder).statusDl.setText(continst.getResources().getString(R.string.keep_download_sample));
                    (((ItemViewHolder) holder).status_ll).setBackgroundDrawable(continst.getResources().getDrawable(R.drawable.btn_blue_low_radius));

                    break;
            }
            ((ItemViewHolder) holder).imgtype.setPadding(padding_bit, padding_bit, padding_bit, padding_bit);

            ((ItemViewHolder) holder).nameNews.setText(listinfo.get(position).getName());
            ((ItemViewHolder) holder).descNews.setText(listinfo.get(position).getName_train());
            ((ItemViewHolder) holder).sizeNews.setText(Global.humanReadableByteCount(Long.parseLong(listinfo.get(position).getSize()),false));
            ((ItemViewHolder) holder).card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network check runs at tap time, not at bind time, so a row bound while
                    // offline still responds once a connection returns.
                    if (Global.NetworkConnection()) {
                        switch (listinfo.get(position).getStatus()) {
                            case 0:
                                // The context is cast to Activity here, so the adapter must be
                                // built with an Activity for taps on status 0, 1 or 3 rows to
                                // work.
                                Activity activity = ((Activity)continst);
                                Intent intent = new Intent(continst, Dialog_Clickdl.class);
                                intent.putExtra("statu_dl", listinfo.get(position).getStatus());
                                intent.putExtra("id_file",listinfo.get(position).getId());
                                intent.putExtra("name_file",listinfo.get(position).getName());
                                activity.startActivityForResult(intent, 1);

                                break;
                            case 1:
                                Activity activitys = ((Activity)continst);
                                Intent intents = new Intent(continst, Dialog_Clickdl.class);
                                intents.putExtra("statu_dl", listinfo.get(position).getStatus());
                                intents.putExtra("id_file",listinfo.get(position).getId());
                                intents.putExtra("name_file",listinfo.get(position).getName());
                                activitys.startActivityForResult(intents, 1);


                                break;
                            // Rows with status 2 ignore taps.
                            case 2:
                                break;
                            case 3:
                                // Unlike statuses 0 and 1, this request sends no name_file extra,
                                // only the status and the id.
                                Activity activitys_ = ((Activity)continst);
                                Intent intents_ = new Intent(continst, Dialog_Clickdl.class);
                                intents_.putExtra("statu_dl", listinfo.get(position).getStatus());
                                intents_.putExtra("id_file",listinfo.get(position).getId());
                                activitys_.startActivityForResult(intents_, 1);
                                break;
                        }
                    } else
                        Toast.makeText(continst, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_download, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_File> listinfo) {
        this.listinfo = listinfo;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemDl_desc)
        TextView descNews;
        @BindView(R.id.tvItemDl_name)
        TextView nameNews;
        @BindView(R.id.tvItemDl_size)
        TextView sizeNews;
        @BindView(R.id.tvItemDl_status)
        TextView statusDl;
        @BindView(R.id.imgItemDl_type)
        ImageView imgtype;

        @BindView(R.id.card_view_media)
        CardView card_view;

        @BindView(R.id.llItemDl_status)
        LinearLayout status_ll;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A binding failure is only logged, so the holder can survive with null view fields
            // and fail later in onBindViewHolder.
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
