/*
 * Passes a tapped entry from the category drop-down to the fragment's setCategory, which stores
 * its id, shows its name and reloads from page 1, then dismisses the category popup; the fragment
 * must be an ExchangeFragment or the casts throw.
 */
package com.zaldebex.ui.exchange;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zaldebex.ui.adapter.DropWindowRecyclerViewAdapter;
import com.zaldebex.ui.bean.CategoryBean;

class CategoryViewItemClickListener implements DropWindowRecyclerViewAdapter.OnItemClickListener {

    private Activity activity;
    private Fragment fragment;

    CategoryViewItemClickListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

	@Override
    public void onClick(CategoryBean categoryBean) {
        ((ExchangeFragment)fragment).setCategory(categoryBean);
        ((ExchangeFragment)fragment).categoryWindow.dismiss();
    }

}
