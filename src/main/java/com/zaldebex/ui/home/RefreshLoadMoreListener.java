/*
 * Handles the pull-up gesture on the home feed by requesting more products with the shared
 * PageLoad, passing true and no skeleton screen where the first load and refresh pass false and a
 * skeleton.
 */
package com.zaldebex.ui.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaldebex.common.PageLoad;
import com.zaldebex.net.Api;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;

class RefreshLoadMoreListener implements OnLoadMoreListener {
    private HomeRecyclerViewAdapter homeRecyclerViewAdapter;
    private PageLoad pageLoad;

    public RefreshLoadMoreListener(HomeRecyclerViewAdapter homeRecyclerViewAdapter, PageLoad pageLoad) {
        this.homeRecyclerViewAdapter = homeRecyclerViewAdapter;
        this.pageLoad = pageLoad;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Api.getProduct(homeRecyclerViewAdapter, refreshLayout, pageLoad, true, null);

    }
}
