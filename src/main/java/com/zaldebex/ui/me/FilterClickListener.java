/*
 * Passes a filter-tab index to MeFragment.setFilterSell, which stores it and reloads collections
 * from page one.
 */
package com.zaldebex.ui.me;

import com.zaldebex.ui.adapter.MeProductAdapter;

class FilterClickListener implements MeProductAdapter.OnItemClickListener{
    private MeFragment fragment;

    FilterClickListener(MeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(int index) {
        fragment.setFilterSell(index);
    }

    @Override
    public void onClick(int id, int productId, int assetIndex) {

    }
}
