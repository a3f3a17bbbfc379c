/*
 * Opens the exchange detail screen for a tapped product, passing the collection id and the current
 * login bean serialized to JSON with Gson. The activity is started through the fragment with
 * request code 1, so the result comes back to the fragment's onActivityResult.
 */
package com.zaldebex.ui.exchange;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.ExchangeRecyclerViewAdapter;
import com.zaldebex.ui.detail.ExchangeDetailActivity;

class ProductItemClickListener implements ExchangeRecyclerViewAdapter.OnItemClickListener {

    private Activity activity;
    private Fragment fragment;

    ProductItemClickListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(int collectionId) {
        Intent intent = new Intent(activity, ExchangeDetailActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("loginBean", new Gson().toJson(MainActivity.getLoginBean()));
        fragment.startActivityForResult(intent, 1);
    }

}
