/*
 * Handles pull-to-refresh on the home feed by reloading from the first page: the shared PageLoad
 * is reset to index 1, then news and products are requested again with the skeleton screen passed
 * along as on the first load.
 */
package com.zaldebex.ui.home;

import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaldebex.common.PageLoad;
import com.zaldebex.net.Api;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;

class RefreshHeaderListener implements OnRefreshListener {
    private HomeRecyclerViewAdapter homeRecyclerViewAdapter;
    private PageLoad pageLoad;
    private SkeletonScreen skeletonScreen;

    public RefreshHeaderListener(HomeRecyclerViewAdapter homeRecyclerViewAdapter, PageLoad pageLoad, SkeletonScreen skeletonScreen) {
        this.homeRecyclerViewAdapter = homeRecyclerViewAdapter;
        this.pageLoad = pageLoad;
        this.skeletonScreen = skeletonScreen;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before getProduct, which reads the same PageLoad; without it a
        // refresh would fetch the page load-more had reached.
        pageLoad.setPageIndex(1);
        Api.getNews(homeRecyclerViewAdapter);
        Api.getProduct(homeRecyclerViewAdapter, refreshLayout, pageLoad, false, skeletonScreen);
    }
}
