/*
 * Opens the detail screen for a tapped collection, passing its id and the current login as JSON
 * (the text "null" when no one is logged in).
 */
package com.zaldebex.ui.other;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.ExchangeOtherRecyclerViewAdapter;
import com.zaldebex.ui.detail.ExchangeDetailOtherActivity;

//点击藏品列表事件监听
class ExchangeItemClickListener implements ExchangeOtherRecyclerViewAdapter.OnItemClickListener {

    private Activity activity;
    ExchangeItemClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final int collectionId) {
        Intent intent = new Intent(activity, ExchangeDetailOtherActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("loginBean", new Gson().toJson(MainActivity.getLoginBean()));

        // The screen is started from the activity with request code 1, so the result returns to
        // that activity.
        activity.startActivityForResult(intent,1);
    }

}
