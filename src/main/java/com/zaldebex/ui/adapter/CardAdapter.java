/*
 * Shows saved payout accounts in a RecyclerView, one card_item row per BankBean. Each row fills
 * name, date and account, and picks its platform label, icon and address from bankType. Its edit
 * and delete buttons both call one shared listener with the bean plus 0 for edit or 1 for delete.
 * The list comes in through setList.
 */
package com.zaldebex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.ui.bean.BankBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onClick(BankBean bean, int type);
    }

    private List<BankBean> list;
    private OnItemClickListener onItemClickListener;

    public List<BankBean> getList() {
        return list;
    }

    /**
     * Only stores the reference; the caller must notify the adapter for a change to appear.
     */
    public void setList(List<BankBean> list) {
        this.list = list;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        BankBean bean = list.get(position);
        viewHolder.name.setText(bean.getName());
        // bankType 0 shows Alipay with an empty address, and 2 shows a bank with its name and
        // address. Any other value leaves platform, icon and address as the recycled row last
        // showed them.
        if (bean.getBankType()==0){
            viewHolder.platform.setText("支付宝");
            viewHolder.icon.setImageResource(R.mipmap.alipay);
            viewHolder.address.setText("");
        }
        if (bean.getBankType()==2){
            viewHolder.platform.setText(bean.getBankName());
            viewHolder.address.setText(bean.getAddress());
            viewHolder.icon.setImageResource(R.mipmap.yinhang);
        }

        viewHolder.date.setText(bean.getCreateTime());
        viewHolder.account.setText(bean.getAccount());

        // The listener is read when the button is tapped, so it must be set before then; 0 here
        // means edit and 1 means delete.
        viewHolder.edit.setOnClickListener(v -> {
            onItemClickListener.onClick(bean, 0);
        });

        viewHolder.del.setOnClickListener(v -> {
            onItemClickListener.onClick(bean, 1);
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        if (list == null) return 0;
        return list.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView name, platform, account, address, date, del, edit;
        ImageView icon;

        public CardViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            platform = itemView.findViewById(R.id.platform);
            account = itemView.findViewById(R.id.account);
            address = itemView.findViewById(R.id.address);
            date = itemView.findViewById(R.id.date);
            del = itemView.findViewById(R.id.del);
            edit = itemView.findViewById(R.id.edit);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
