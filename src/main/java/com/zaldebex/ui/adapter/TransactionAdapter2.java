/*
 * Binds transfer records to rows. setList supplies the records, and getItemCount reports zero
 * until it is called. onBindViewHolder fills each row from its bean, loads the product image
 * through Glide tied to the fragment, and wires a button that copies the transaction hash. The
 * type given at construction picks one status label for every row.
 */
package com.zaldebex.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.NftAssetsTransactionBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Transfer records, reusing ExchangeRecordAdapter's exchange_record_item row and holder; type 0
 * labels rows as transferred out and type 1 as transferred in.
 */
public class TransactionAdapter2 extends RecyclerView.Adapter {

    private Fragment fragment;
    /**
     * The value is boxed, so the == 0 check on bind unboxes it and throws NullPointerException
     * when it is null. Any value other than 0 or 1 leaves the status text as inflated.
     */
    private Integer type;
    private List<NftAssetsTransactionBean> list;

    public TransactionAdapter2(Fragment fragment, Integer type) {
        this.fragment = fragment;
        this.type = type;
    }

    public void setList(List<NftAssetsTransactionBean> list) {
        // The list is stored by reference and no notify call happens here, so the caller must
        // notify the adapter before rows change on screen.
        this.list = list;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row inflates the same
        // layout.
        return new ExchangeRecordAdapter.ExchangeRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only this holder type.
        ExchangeRecordAdapter.ExchangeRecordViewHolder viewHolder = (ExchangeRecordAdapter.ExchangeRecordViewHolder) holder;
        NftAssetsTransactionBean bean = list.get(position);

        if (type == 0) {
            viewHolder.status.setText("转出");
        } else if (type == 1) {
            viewHolder.status.setText("转入");
        }

        viewHolder.name.setText(bean.getProductName());
        viewHolder.date.setText(bean.getCreateTime());
        viewHolder.transactionHash.setText(bean.getTransactionHash());
        viewHolder.fromUser.setText(bean.getFromUsername());
        viewHolder.toUser.setText(bean.getUsername());
        // The fee is in fen. It goes through Common.convertPrice before the ¥ sign is prepended.
        viewHolder.price.setText("¥" + Common.convertPrice(bean.getFee()));

        // productUrl is a path that is appended to a fixed host. The placeholder drawable shows
        // until the load finishes.
        Glide.with(fragment).load("https://res.example" + bean.getProductUrl())
                .placeholder(R.drawable.image)
                .into(viewHolder.icon);

        // The listener captures the bean bound on this pass. A recycled row is rebound and gets a
        // new listener, so it copies the hash of its current record.
        viewHolder.copyHash.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("transhash", bean.getTransactionHash()));
            Toast.makeText(fragment.getContext(), "交易哈希复制成功", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }
}
