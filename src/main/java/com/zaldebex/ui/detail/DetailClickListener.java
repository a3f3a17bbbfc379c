/*
 * Opens PurchasedOtherActivity when an item in the purchased list is clicked, passing the
 * collection id and the current login as JSON. Request code 3 lets the calling activity recognize
 * the result.
 */
package com.zaldebex.ui.detail;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.zaldebex.ui.adapter.PurchasedOtherProductRecyclerViewAdapter;

class DetailClickListener implements PurchasedOtherProductRecyclerViewAdapter.OnItemClickListener {

    private Activity activity;

    DetailClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(int collectionId, int productId, int sort) {
        Intent intent = new Intent(activity, PurchasedOtherActivity.class);
        intent.putExtra("collectionId", collectionId);
        // Gson yields the text "null" when PurchasedActivity holds no login bean.
        String loginBeanJson = new Gson().toJson(PurchasedActivity.getLoginBean());
        intent.putExtra("loginBean", loginBeanJson);
        activity.startActivityForResult(intent, 3);
    }
}
