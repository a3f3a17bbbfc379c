/*
 * Shows CollectionBean items in the synthesis row layout: a name, an on-sale price, a cover image
 * from a fixed host and a product number. Tapping a row passes its bean to a listener. setList
 * supplies the data, and addList appends further pages to that same list in place. Neither method
 * notifies the RecyclerView, so the caller does that after changing the data.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.CollectionBean;

import java.util.List;

public class SynthesisFindAdapter extends RecyclerView.Adapter {

    private List<CollectionBean> list;

    public List<CollectionBean> getList() {
        return list;
    }

    public void setList(List<CollectionBean> list) {
        this.list = list;
    }

    /**
     * Appends into the list object given to setList, so setList must come first with a list that
     * allows adding; on a null list this throws. The caller's own list changes too, since the
     * adapter stores the same object.
     */
    public void addList(List<CollectionBean> addList) {
        list.addAll(addList);
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Glide loads and clears are issued through this Activity.
     */
    private Activity activity;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SynthesisFindAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.synthesis_item, parent, false);
        return new SynthesisFindHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SynthesisFindHolder synthesisFindHolder = (SynthesisFindHolder) holder;

        CollectionBean collectionBean = list.get(position);

        // Price and name are updated only when a product name exists. Otherwise both are cleared,
        // so a recycled row shows no old name or price.
        if (collectionBean.getProductName() != null) {
            // Sale flag 1 shows the price as (售)¥ plus the converted sale price; any other flag
            // hides it. The flag is unboxed, so a null flag throws whenever a name is present.
            if (collectionBean.getSale().intValue() == 1) {
                synthesisFindHolder.price.setVisibility(View.VISIBLE);
                synthesisFindHolder.price.setText("(售)¥" + Common.convertPrice(collectionBean.getSalePrice()));
            } else synthesisFindHolder.price.setVisibility(View.GONE);

            synthesisFindHolder.name.setText(collectionBean.getProductName());
        } else {
            synthesisFindHolder.price.setVisibility(View.GONE);
            synthesisFindHolder.name.setText("");
        }

        // Without a cover image, no new load is started: a recycled row's load is cleared and it
        // shows the placeholder, not the previous image.
        if (collectionBean.getCoverImage() != null) {
            // The cover path is appended to the fixed host directly, so it must carry its own
            // leading slash.
            Glide.with(activity).load("https://res.gallery.example" + collectionBean.getCoverImage()).placeholder(R.drawable.image).into(synthesisFindHolder.icon);
        } else {
            Glide.with(activity).clear(synthesisFindHolder.icon);
            synthesisFindHolder.icon.setImageResource(R.drawable.image);
        }

        // The number is set only when an asset id exists. Otherwise the field keeps the layout's
        // text or the previous row's number.
        if (collectionBean.getAssetId() != null) {
            synthesisFindHolder.num.setText(Common.createProductNum(collectionBean));
        }


        // Rebound on every bind with this row's bean. The listener must be set before any tap.
        holder.itemView.setOnClickListener((v) -> {
            onItemClickListener.onClick(collectionBean);
        });


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SynthesisFindHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        TextView num;
        TextView price;

        public SynthesisFindHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            // num reads the layout's info view, the same id SynthesisAdapter uses for its
            // description, since both inflate synthesis_item.
            num = itemView.findViewById(R.id.info);
            price = itemView.findViewById(R.id.price);
        }
    }

    public interface OnItemClickListener {
        void onClick(CollectionBean collectionBean);
    }
}
