/*
 * Shows wallet records in a RecyclerView, one row per Obj_Wallet with its date, amount and kind.
 * onCreateViewHolder inflates item_wallet and onBindViewHolder fills it from listinfo. setData
 * must be called before the RecyclerView asks for items, because getItemCount, clear and binding
 * all read listinfo directly.
 */
package fenix.team.aln.dehkade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.ser.Obj_Wallet;

import java.util.List;

public class Adapter_AllWallet extends RecyclerView.Adapter<Adapter_AllWallet.ItemViewHolder> {

    private List<Obj_Wallet> listinfo;
    private Context continst;
    private Number_Formater_Aln number_aln;

    public Adapter_AllWallet(Context context_i) {
        this.continst = context_i;
        number_aln=new Number_Formater_Aln();
    }

    public void clear() {
        listinfo.clear();
    }

    public List<Obj_Wallet> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvDate.setText(""+listinfo.get(position).getCreated_at2());
        // Appends a fixed currency label (Toman) to the raw price value.
        holder.tvValue.setText(listinfo.get(position).getPrice()+" تومان");

        // Any type other than "user_invite", including an unknown one, gets the online-payment
        // label. A null type would throw here.
        if(listinfo.get(position).getType().equals("user_invite")) {
            holder.tv_type.setText("دعوت کاربر");
        }
        else {
            holder.tv_type.setText("پرداخت انلاین");
        }

        // Stripes rows by position parity: position 0 is white, 1 is gray, 2 is white again.
        if(position%2==0)
        {
            holder.llMain.setBackgroundColor(continst.getResources().getColor(R.color.white));
        }
        else
        {
            holder.llMain.setBackgroundColor(continst.getResources().getColor(R.color.gray_e2e2e2));
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_wallet, parent, false);
        return new ItemViewHolder(view);
    }

    public void setData(List<Obj_Wallet> data) {
        // Stores the caller's list itself, not a copy, so clear and any outside change act on one
        // shared list.
        listinfo = data;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
