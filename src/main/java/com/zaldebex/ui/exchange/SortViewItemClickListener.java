/*
 * Passes a tapped sort option to the fragment's setSort, which stores its id, shows its name and
 * reloads from page 1, then dismisses the sort popup; the fragment must be an ExchangeFragment or
 * the casts throw.
 */
package com.zaldebex.ui.exchange;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zaldebex.ui.adapter.DropWindowRecyclerViewAdapter;
import com.zaldebex.ui.bean.CategoryBean;

class SortViewItemClickListener implements DropWindowRecyclerViewAdapter.OnItemClickListener {

    private Activity activity;
    private Fragment fragment;

    SortViewItemClickListener(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

	@Override
    public void onClick(CategoryBean categoryBean) {
        ((ExchangeFragment)fragment).setSort(categoryBean);
        ((ExchangeFragment)fragment).sortWindow.dismiss();
    }

}
