/*
 * Opens PurchasedActivity for a tapped collection item, passing the collection id, product id,
 * item index, showMore=1 and the current login bean turned into JSON by Gson. It starts the
 * activity for result with request code 3, so MeFragment reloads the first page of collections
 * when that activity returns.
 */
package com.zaldebex.ui.me;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.MeProductAdapter;
import com.zaldebex.ui.detail.PurchasedActivity;

class OrderClickListener implements MeProductAdapter.OnItemClickListener{
    private Activity activity;
    private Fragment fragment;
    OrderClickListener(Activity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(int index) {

    }

    @Override
    public void onClick(int collectionId, int productId, int collectionIndex) {
        Intent intent = new Intent(this.activity, PurchasedActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("productId", productId);
        intent.putExtra("collectionIndex", collectionIndex);
        intent.putExtra("showMore", 1);
        intent.putExtra("loginBean", new Gson().toJson(MainActivity.getLoginBean()));
        fragment.startActivityForResult(intent, 3);
    }
}
