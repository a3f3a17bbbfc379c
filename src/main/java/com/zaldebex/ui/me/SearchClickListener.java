/*
 * Handles the search entry in MeFragment's list. Logged-out users go to LoginActivity for result
 * code 2, which makes MeFragment reload user info and collections; logged-in users open
 * SearchMyProductActivity with no result expected.
 */
package com.zaldebex.ui.me;

import android.content.Intent;

import com.zaldebex.MainActivity;
import com.zaldebex.ui.adapter.MeProductAdapter;
import com.zaldebex.ui.login.LoginActivity;

class SearchClickListener implements MeProductAdapter.OnItemClickListener{
    private MeFragment fragment;

    SearchClickListener(MeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(int index) {
        if(MainActivity.getLoginBean() == null){
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.startActivityForResult(intent, 2);
        }else {
            Intent intent = new Intent(fragment.getContext(), SearchMyProductActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onClick(int id, int productId, int assetIndex) {

    }
}
