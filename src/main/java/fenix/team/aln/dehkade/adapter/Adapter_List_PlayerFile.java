/*
 * Feeds a RecyclerView with rows for audio files and turns row taps into commands for
 * PlayerService. setData must supply the list before the RecyclerView asks for a count, because
 * getItemCount reads it directly. onBindViewHolder draws each row from the Obj_File status fields
 * and records the playing row in posfile. The click handler then checks whether the service is
 * running and picks one action: pause, init or startservicep. Every action carries the file id and
 * the course id.
 */
package fenix.team.aln.dehkade.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.Indicator;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.service.PlayerService;

import java.util.List;

public class Adapter_List_PlayerFile extends RecyclerView.Adapter<Adapter_List_PlayerFile.ItemViewHolder> {
    /**
     * Shared with the caller: setData stores the reference given, and getData and clear return or
     * empty that same list.
     */
    private List<Obj_File> listinfo;
    private Context continst;
    private int padding_bit;
    private boolean change = true;
    /**
     * Written on every bind, so it holds the position of the most recently bound row, not a
     * selected one.
     */
    private int current_position;
    /**
     * Position of the last row bound while its status-play value was 1, and -1 until such a row is
     * bound. Nothing here resets it when that row stops playing.
     */
    private int posfile = -1;

    public Adapter_List_PlayerFile(Context continst) {
        this.continst = continst;
    }

    /**
     * Walks every running service the ActivityManager reports, with the limit set to
     * Integer.MAX_VALUE, and compares fully qualified class names. Returns false when nothing
     * matches, which includes an empty list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        listinfo.clear();
    }

    public int getCurrent_position() {
        return current_position;
    }

    public List<Obj_File> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        setCurrent_position(position);

        // A status-play value of 1 marks the file as playing, so the row shows the pause icon and
        // the visible indicator. Any other value shows the play icon and hides the indicator.
        if (listinfo.get(position).getStatusPlay() == 1) {
            posfile = position;
            holder.ivPlay.setImageResource(R.drawable.ic_pause);
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setImageResource(R.drawable.ic_play);
            holder.indicator.setVisibility(View.GONE);
        }

        // Status -2 draws the name in red and every other status uses the darker gray; the time
        // color is the same in both branches.
        if (listinfo.get(position).getStatus()==-2){
            holder.tvTime.setTextColor(continst.getResources().getColor(R.color.gray_858585));
            holder.tvName.setTextColor(continst.getResources().getColor(R.color.red_cf3f37));
        }else {
            holder.tvTime.setTextColor(continst.getResources().getColor(R.color.gray_858585));
            holder.tvName.setTextColor(continst.getResources().getColor(R.color.gray_373737));
        }
        holder.tvName.setText(listinfo.get(position).getName());
        // The minutes value is wrapped in fixed text placed before and after it.
        holder.tvTime.setText("مدت : " + listinfo.get(position).getTime() + " دقیقه ");
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the service is not running, the tap always sends startservicep, whatever
                // state the row is in.
                if (isMyServiceRunning(PlayerService.class)) {
                    // The row is marked playing, so pause is sent and the icon and indicator are
                    // switched to the stopped look at once, without waiting for a rebind.
                    if (listinfo.get(position).getStatusPlay() == 1) {
                        Intent intent = new Intent(continst, PlayerService.class);
                        intent.setAction("fenix.team.aln.dehkade.component.action.pause");
                        intent.putExtra("idfile", listinfo.get(position).getId());
                        intent.putExtra("course_id", listinfo.get(position).getId_course());
                        continst.startService(intent);
                        holder.ivPlay.setImageResource(R.drawable.ic_play);
                        holder.indicator.setVisibility(View.GONE);
                    } else {
                        // The row is not marked playing but was the last playing row seen. For
                        // example, with posfile 3, a tap on row 3 sends pause again and switches
                        // the row back to the pause icon with a visible indicator.
                        if (posfile == position) {
                            Intent intent = new Intent(continst, PlayerService.class);
                            intent.setAction("fenix.team.aln.dehkade.component.action.pause");
                            intent.putExtra("idfile", listinfo.get(position).getId());
                            intent.putExtra("course_id", listinfo.get(position).getId_course());
                            continst.startService(intent);
                            holder.ivPlay.setImageResource(R.drawable.ic_pause);
                            holder.indicator.setVisibility(View.VISIBLE);
                        } else {
                            // Any other row: init is sent for this file, and the icons are left
                            // for the next bind to update.
                            Intent intent = new Intent(continst, PlayerService.class);
                            intent.setAction("fenix.team.aln.dehkade.component.action.init");
                            intent.putExtra("idfile", listinfo.get(position).getId());
                            intent.putExtra("course_id", listinfo.get(position).getId_course());
                            continst.startService(intent);
                        }
                    }

                } else {
                    Intent intent = new Intent(continst, PlayerService.class);
                    intent.setAction("fenix.team.aln.dehkade.component.action.startservicep");
                    intent.putExtra("idfile", listinfo.get(position).getId());
                    intent.putExtra("course_id", listinfo.get(position).getId_course());
                    continst.startService(intent);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the
        // RecyclerView, while attaching the row stays with the RecyclerView.
        View itemLayoutView = LayoutInflater.from(continst)
                .inflate(R.layout.item_player, parent, false);
        // create ViewHolder
        ItemViewHolder viewHolder = new ItemViewHolder(itemLayoutView);
        return viewHolder;
    }

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    public void setData(List<Obj_File> items) {
        this.listinfo = items;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.indicator)
        Indicator indicator;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            try {
                // A failing bind is caught and printed, and the constructor still returns; any
                // fields not yet set stay null.
                ButterKnife.bind(this, itemLayoutView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
