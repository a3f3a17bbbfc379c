/*
 * Stand-in for com.zhpan.bannerview.BaseViewHolder (BannerViewPager library, not served by any
 * registry): own code written from the app's callers, only the members they use.
 */
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setText(@IdRes int viewId, String text) {
        TextView textView = findViewById(viewId);
        textView.setText(text);
    }
}
