/*
 * Binds BannerBean items into banner pages for the bannerview library. Each page inflates
 * banner_item, loads the cover image with Glide from a fixed host joined to the bean's coverImage
 * path, and sets the title and description text.
 */
package com.zaldebex.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.ui.bean.BannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {

    private Activity context;

    public BannerAdapter(Activity context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, BannerBean data, int position, int pageSize) {
        View imageView = holder.findViewById(R.id.banner_image);
        // The image is loaded only when banner_image is an ImageView; otherwise the page still
        // gets its text but no picture.
        if (imageView instanceof ImageView) {
            Glide.with(context)
                    .load("https://res.example"+data.getCoverImage())
                    .into((ImageView) imageView);
        }
        holder.setText(R.id.banner_title, data.getTitle());
        holder.setText(R.id.banner_desc, data.getDescriptions());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_item;
    }

}
