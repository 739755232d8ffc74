/*
 * Lists Obj_Review entries in a RecyclerView with the reviewer's full name, date, content and a
 * type label. The type string picks the styling: "voice" and "video" show a square media box with
 * their own icon, background, caption and label colour, while "txt" hides the box and colours the
 * label green. The box's side is derived from sizeScreen. Tapping a row opens Act_Review_Single
 * with the review id. setData must run before the list is shown, since listinfo starts null.
 */
package fenix.team.aln.dehkade.adapter;

import android.annotation.SuppressLint;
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

import fenix.team.aln.dehkade.Act_Review_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.ser.Obj_Review;

import java.util.List;

public class Adapter_Review extends RecyclerView.Adapter<Adapter_Review.ItemViewHolder> {

    private List<Obj_Review> listinfo;
    private Context continst;
    ClsSharedPreference sharedPreference;
    private int sizeScreen;

    public Adapter_Review(Context context, int sizeScreen) {
        this.continst = context;
        this.sizeScreen = sizeScreen;
        sharedPreference = new ClsSharedPreference(context);
    }

    public List<Obj_Review> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * The annotation covers the setBackground calls below, which the lint check flags for API
     * levels before 16.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // First name and family name are joined with one space.
        holder.tv_username.setText(listinfo.get(position).getUsername() + " " + listinfo.get(position).getUserfamily());
        holder.tvDate.setText(listinfo.get(position).getCreatedAt2());
        holder.tvContent.setText(listinfo.get(position).getContent());

        // getType must not be null here. A type other than the three handled strings matches no
        // branch, so a recycled row keeps the box visibility, icon and labels of whatever row it
        // showed before.
        if (listinfo.get(position).getType().equals("voice")) {
            holder.rl_typefile.setVisibility(View.VISIBLE);
            holder.iv_typefile.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_voice));
            holder.tvType.setText("صوتی");
            holder.tv_typefile.setText("پخش صدا");
            holder.tvType.setTextColor(continst.getResources().getColor(R.color.pink_b52654));
            holder.rl_typefile.setBackground(continst.getResources().getDrawable(R.drawable.bg_review_voice));
        } else if (listinfo.get(position).getType().equals("video")){
            holder.rl_typefile.setVisibility(View.VISIBLE);
            holder.iv_typefile.setImageDrawable(continst.getResources().getDrawable(R.drawable.ic_video));
            holder.rl_typefile.setBackground(continst.getResources().getDrawable(R.drawable.bg_review_video));
            holder.tvType.setTextColor(continst.getResources().getColor(R.color.orange_ffb900));
            holder.tvType.setText("ویدئویی");
            holder.tv_typefile.setText("پخش ویدئو");
        } else if (listinfo.get(position).getType().equals("txt")){
            // Only the visibility and the label are set for text reviews; the icon and caption
            // keep their earlier values, but they sit inside the hidden box.
            holder.rl_typefile.setVisibility(View.GONE);
            holder.tvType.setTextColor(continst.getResources().getColor(R.color.green_4CAF50));
            holder.tvType.setText("متنی");
        }

        holder.rv_itemreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(continst, Act_Review_Single.class);
                // The id is read at the position captured when this row was bound.
                intent.putExtra("id_review", listinfo.get(position).getId());
                continst.startActivity(intent);
            }
        });

        // The media box is made square at a quarter of sizeScreen minus 30 pixels, for example
        // 1080 gives 270 minus 30, which is 240 pixels per side. Integer division drops any
        // remainder, so 1083 also gives 240.
        ViewGroup.LayoutParams params = holder.rl_typefile.getLayoutParams();
        params.width = ((sizeScreen / 4) - 30);
        params.height = ((sizeScreen / 4) - 30);
        holder.rl_typefile.setLayoutParams(params);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's context, and parent supplies the layout params
        // without the row being attached to it.
        View view = LayoutInflater.from(continst).inflate(R.layout.item_review, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_Review> lst) {
        this.listinfo = lst;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.rl_typefile)
        RelativeLayout rl_typefile;
        @BindView(R.id.iv_typefile)
        ImageView iv_typefile;
        @BindView(R.id.tv_typefile)
        TextView tv_typefile;
        @BindView(R.id.rv_itemreview)
        RelativeLayout rv_itemreview;

        /**
         * A binding failure is printed and swallowed, so the holder is still created even if some
         * fields stay unset.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
