/*
 * Opens HtmltextActivity for a tapped banner entry, passing the id the adapter reports as the int
 * extra "newsId"; the held Activity both builds the Intent and starts it.
 */
package com.zaldebex.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;
import com.zaldebex.ui.html.HtmltextActivity;

class BannerItemClickListener implements HomeRecyclerViewAdapter.OnItemClickListener {
    private Activity activity;

    BannerItemClickListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(int newsId) {
        Intent intent = new Intent(activity, HtmltextActivity.class);
        intent.putExtra("newsId",newsId);
        activity.startActivity(intent);
    }
}
