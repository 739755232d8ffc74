/*
 * Lists Obj_Message entries in a RecyclerView, showing each message's title, its HTML content
 * turned into text, its date and time, and an unread marker. The marker shows only while status is
 * 0. Tapping a row opens Act_Pm_Single with the message id and title, then sets status to 1 and
 * refreshes the list so the marker hides. setData must be called before the list is shown, since
 * listinfo starts null.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.Act_Pm_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.ser.Obj_Message;

import java.util.List;

public class Adapter_PM extends RecyclerView.Adapter<Adapter_PM.ItemViewHolder> {

    private List<Obj_Message> listinfo;
    private Context continst;

    public Adapter_PM(Context continst) {
        this.continst = continst;
    }

    public List<Obj_Message> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.tvTitle.setText(listinfo.get(position).getTitle() + "");
        // Html.fromHtml parses the markup into styled text, and appending "" turns that into a
        // plain String, so RichText receives the text without the spans.
        holder.rtContent.setRichText(Html.fromHtml(listinfo.get(position).getContent()) + "");
        holder.tvDate.setText(listinfo.get(position).getCreatedAt2() + "");
        holder.tvTime.setText(listinfo.get(position).getTime() + "");

        // Status 0 shows the marker; every other value makes it INVISIBLE, which keeps its space
        // in the layout so the rows stay aligned.
        if (listinfo.get(position).getStatus() == 0) {
            holder.tvCountProduct.setVisibility(View.VISIBLE);
        } else {
            holder.tvCountProduct.setVisibility(View.INVISIBLE);
        }

        holder.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(continst, Act_Pm_Single.class);
                intent.putExtra("id_pm", listinfo.get(position).getId());
                intent.putExtra("title", listinfo.get(position).getTitle());
                continst.startActivity(intent);
                // The entry is changed in place, for example status 0 becomes 1, and
                // notifyDataSetChanged rebinds every row so this one now hides its marker.
                Obj_Message obj_message = listinfo.get(position);
                obj_message.setStatus(1);
                listinfo.set(position,obj_message);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter's own context is used to inflate the row, while parent still supplies the
        // layout params.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_pm, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_Message> lst) {
        this.listinfo = lst;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.rlClick)
        RelativeLayout rlClick;
        @BindView(R.id.rtContent)
        RichText rtContent;
        @BindView(R.id.tvCountProduct)
        TextView tvCountProduct;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
