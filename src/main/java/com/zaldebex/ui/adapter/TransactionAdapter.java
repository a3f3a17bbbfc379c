/*
 * Lists transaction records, each showing a product name, date, transaction hash, fee and product
 * image in one row layout. The type passed to the constructor fixes the status text and amount
 * label: 0 marks transfers with an on-chain fee label, and 1 marks paid purchases with a price
 * label. A copy icon on each row puts that row's hash on the clipboard and confirms with a toast.
 * The host Fragment supplies the Glide scope and the Context for the clipboard and the toast.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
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
import com.zaldebex.ui.bean.NftAssetsTransactionFeeBean;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {

    private List<NftAssetsTransactionFeeBean> list;

    public List<NftAssetsTransactionFeeBean> getList() {
        return list;
    }

    public void setList(List<NftAssetsTransactionFeeBean> list) {
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Used as the Glide scope and, at click time, as the source of the Context for the clipboard
     * service and the toast.
     */
    private Fragment fragment;

    /**
     * Fixed for the adapter's life, so every row of one adapter shows the same status and amount
     * label.
     */
    private Integer type;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TransactionAdapter(Fragment fragment, Integer type) {
        this.fragment = fragment;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
        return new TransactionViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;

        NftAssetsTransactionFeeBean nftAssetsTransactionFeeBean = list.get(position);

        transactionViewHolder.name.setText(nftAssetsTransactionFeeBean.getProductName());

        transactionViewHolder.date.setText(nftAssetsTransactionFeeBean.getCreateTime());

        transactionViewHolder.transactionHash.setText(nftAssetsTransactionFeeBean.getTransactionHash());

        // The fee is shown as ¥ followed by Common.convertPrice of the stored fee; under type 1
        // the same field is labelled as the price.
        transactionViewHolder.fee.setText("¥" + Common.convertPrice(nftAssetsTransactionFeeBean.getFee()));

        // The product path is appended to the fixed host with no separator, so it must start with
        // a slash. The placeholder shows until the image loads.
        Glide.with(fragment).load("https://res.gallery.example" + nftAssetsTransactionFeeBean.getProductUrl()).placeholder(R.drawable.image).into(transactionViewHolder.icon);


        // Other type values leave status and pricePre as the layout or a recycled row set them.
        if (type == 0) {
            transactionViewHolder.status.setText("转赠");
            transactionViewHolder.pricePre.setText("上链费用：");
        }
        if (type == 1) {
            transactionViewHolder.status.setText("已付款");
            transactionViewHolder.pricePre.setText("价格：");
        }


        // Installed on every bind with this row's bean, so a recycled row copies the hash it
        // currently shows. The clip is labelled transhash, and the toast confirms the copy.
        transactionViewHolder.copyHash.setOnClickListener((v) -> {
            ClipboardManager clipboardManager = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("transhash", nftAssetsTransactionFeeBean.getTransactionHash());
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(fragment.getContext(), "交易哈希复制成功", Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView status;
        TextView transactionHash;
        TextView fee;
        TextView date;
        ImageView icon;
        ImageView copyHash;
        TextView pricePre;

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // The layout's ids are reused under other names: platform holds the status, account
            // the hash, and price the fee.
            status = itemView.findViewById(R.id.platform);
            transactionHash = itemView.findViewById(R.id.account);
            fee = itemView.findViewById(R.id.price);
            date = itemView.findViewById(R.id.date);
            icon = itemView.findViewById(R.id.icon);
            copyHash = itemView.findViewById(R.id.copy_transaction_hash);
            pricePre = itemView.findViewById(R.id.price_pre);
        }
    }

    public interface OnItemClickListener {
        void onClick(BankBean bankBean, int position);
    }
}
