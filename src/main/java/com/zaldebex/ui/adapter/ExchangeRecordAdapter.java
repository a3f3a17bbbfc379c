/*
 * Shows NFT transaction records in exchange_record_item rows. Each row holds the product name,
 * time, transaction hash, sender and receiver usernames, the fee as price, and a product image
 * loaded from a fixed host. The type given to the constructor sets one status label for every row.
 * Tapping the copy icon puts that row's hash on the clipboard and shows a confirming toast.
 */
package com.zaldebex.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.BankBean;
import com.zaldebex.ui.bean.NftAssetsTransactionBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {

    private Fragment fragment;
    /**
     * Compared with int literals in onBindViewHolder, which unboxes it, so it must not be null. 0
     * labels rows as sold and 1 as bought. Any other value sets no status text, so a recycled row
     * keeps its old label.
     */
    private Integer type;

    public interface OnItemClickListener {
        void onClick(BankBean bean, int type);
    }

    private List<NftAssetsTransactionBean> list;
    private com.zaldebex.ui.adapter.ExchangeRecordAdapter.OnItemClickListener onItemClickListener;

    public List<NftAssetsTransactionBean> getList() {
        return list;
    }

    public void setList(List<NftAssetsTransactionBean> list) {
        this.list = list;
    }

    public com.zaldebex.ui.adapter.ExchangeRecordAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(com.zaldebex.ui.adapter.ExchangeRecordAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ExchangeRecordAdapter(Fragment fragment,Integer type) {
        this.type=type;
        this.fragment = fragment;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new com.zaldebex.ui.adapter.ExchangeRecordAdapter.ExchangeRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        com.zaldebex.ui.adapter.ExchangeRecordAdapter.ExchangeRecordViewHolder viewHolder = (com.zaldebex.ui.adapter.ExchangeRecordAdapter.ExchangeRecordViewHolder) holder;
        NftAssetsTransactionBean bean = list.get(position);

        if (type==0){
            viewHolder.status.setText("出售成功");
        }else if (type==1){
            viewHolder.status.setText("购买成功");
        }

        viewHolder.name.setText(bean.getProductName());
        viewHolder.date.setText(bean.getCreateTime());
        viewHolder.transactionHash.setText(bean.getTransactionHash());
        // The sender comes from fromUsername and the receiver from the bean's plain username.
        viewHolder.fromUser.setText(bean.getFromUsername());
        viewHolder.toUser.setText(bean.getUsername());
        // The price shown is the record's fee, formatted by Common.convertPrice and prefixed with
        // the yuan sign.
        viewHolder.price.setText("¥"+ Common.convertPrice(bean.getFee()));

        // Binding Glide to the fragment ties the request to the fragment's lifecycle, and the
        // placeholder shows until the image arrives.
        Glide.with(fragment).load("https://res.example" + bean.getProductUrl())
                .placeholder(R.drawable.image)
                .into(viewHolder.icon);

        // The context is fetched at tap time, and Fragment.getContext returns null once the
        // fragment is detached, so this relies on the fragment still being attached.
        viewHolder.copyHash.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData clipData = ClipData.newPlainText("transhash", bean.getTransactionHash());
            // 将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(fragment.getContext(),"交易哈希复制成功",Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    static class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView name, status, transactionHash, fromUser,toUser, date,price;
        ImageView icon,copyHash;

        public ExchangeRecordViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // status writes into the view with id platform and transactionHash into the one with
            // id account, so renaming those layout ids means changing these lookups too.
            status = itemView.findViewById(R.id.platform);
            transactionHash = itemView.findViewById(R.id.account);
            fromUser = itemView.findViewById(R.id.from_user);
            toUser = itemView.findViewById(R.id.to_user);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            copyHash = itemView.findViewById(R.id.copy_transaction_hash);
            price = itemView.findViewById(R.id.price);
        }
    }
}
