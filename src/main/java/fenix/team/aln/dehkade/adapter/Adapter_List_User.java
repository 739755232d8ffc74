/*
 * Shows a list of Obj_UserIntroducing entries, one row per user with a full name and a phone
 * number. setData stores the caller's list as it is, and the other methods read that list in
 * place, so it must be set before the RecyclerView asks for a count. Each row is inflated from
 * item_phone, and its holder binds its two text views.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.ser.Obj_UserIntroducing;

import java.util.List;

public class Adapter_List_User extends RecyclerView.Adapter<Adapter_List_User.ItemViewHolder> {
    private List<Obj_UserIntroducing> listinfo;
    private Context continst;

    public Adapter_List_User(Context continst) {
        this.continst = continst;
    }

    public List<Obj_UserIntroducing> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // Name and family are joined with a single space, so empty parts still leave that space
        // behind.
        holder.tv_nameuser.setText(listinfo.get(position).getName()+" "+listinfo.get(position).getFamily());

        // The phone string is parsed as HTML, so tags are dropped and entities are decoded.
        // Concatenating with the empty string turns the styled result into a plain String.
        holder.tv_phoneuser.setText("" + Html.fromHtml(listinfo.get(position).getNumberPhone()));


    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(continst)
                .inflate(R.layout.item_phone, parent, false);
        // create ViewHolder

        ItemViewHolder viewHolder = new ItemViewHolder(itemLayoutView);
        return viewHolder;
    }

    public void setData(List<Obj_UserIntroducing> items) {
        this.listinfo = items;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_phoneuser)
        TextView tv_phoneuser;
        @BindView(R.id.tv_nameuser)
        TextView tv_nameuser;

        public ItemViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Unlike the player and course holders, a failing bind is not caught here and throws
            // out of the constructor.
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}
