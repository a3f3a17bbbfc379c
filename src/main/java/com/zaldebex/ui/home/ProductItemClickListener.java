/*
 * Opens DetailActivity for a tapped product, passing its id and the current login state as a JSON
 * string built with Gson. Starting through the fragment sends the result, with request code 1, to
 * the fragment's onActivityResult rather than the activity's.
 */
package com.zaldebex.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;
import com.zaldebex.ui.detail.DetailActivity;

class ProductItemClickListener implements HomeRecyclerViewAdapter.OnItemClickListener {
    private Activity activity;
    private Fragment fragment;

    ProductItemClickListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(int productId) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("loginBean", new Gson().toJson(MainActivity.getLoginBean()));
        fragment.startActivityForResult(intent, 1);
    }

}
