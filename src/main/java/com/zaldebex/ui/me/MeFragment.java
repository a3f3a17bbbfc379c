/*
 * Shows the user's profile and collection list in one RecyclerView laid out as a two-column grid,
 * paged by PageLoad and refreshed through a pull-to-refresh layout. The adapter gets five click
 * listeners, each its own class, that call back into this fragment or start activities for result
 * with codes 2 or 3. onActivityResult reloads the first page for codes 2, 3 and 5 and fetches user
 * info again for code 2. pageLoad, filterSell and refreshLayout are shared by the refresh
 * listeners, setFilterSell and onActivityResult, and each full reload sets the page index to 1
 * before calling Api.getCollections.
 */
package com.zaldebex.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.FragmentMeBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IRefresh;
import com.zaldebex.ui.adapter.MeProductAdapter;

public class MeFragment extends Fragment implements IRefresh {

    private FragmentMeBinding binding;
    private RefreshLayout refreshLayout;

    private MeProductAdapter meProductAdapter;
    /**
     * Current filter index set by FilterClickListener; every getCollections call passes it, so
     * pages loaded later keep the same filter.
     */
    private Integer filterSell = 0;
    /**
     * Shared paging state; full reloads call setPageIndex(1) and pass false, while load-more
     * passes true and leaves the index alone.
     */
    private PageLoad pageLoad;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        RecyclerView myProductView = binding.meProduct.findViewById(R.id.product_recyclerview);
        myProductView.setLayoutManager(new LinearLayoutManager(getActivity()));
        meProductAdapter = new MeProductAdapter(this);
        meProductAdapter.setItemClickListener(new OrderClickListener(getActivity(), this));
        meProductAdapter.setTopClickListener(new TopClickListener(getActivity(), this));
        meProductAdapter.setFilterClickListener(new FilterClickListener(this));
        meProductAdapter.setActivityClickListener(new ActivityClickListener(this));
        meProductAdapter.setSearchClickListener(new SearchClickListener(this));


        // A two-column grid with spacing taken from a dimension resource.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        int spanSpace = getResources().getDimensionPixelOffset(R.dimen.item_decoration);
        myProductView.addItemDecoration(new MeProductAdapter.SpaceItemDecoration(spanSpace));
        myProductView.setLayoutManager(layoutManager);
        // the first three items take the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 2 span both columns, and later items span one, so positions 3 and
                // 4 share a row.
                return position<3? layoutManager.getSpanCount() : 1;
            }
        });
        myProductView.setAdapter(meProductAdapter);
        // Created with (1, 10); every reload elsewhere goes back to the first page with
        // setPageIndex(1).
        pageLoad = new PageLoad(1, 10);
        refreshLayout = binding.refreshLayoutMe;
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshHeaderListener(this, meProductAdapter, pageLoad));
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(meProductAdapter, pageLoad));
        // User info and the first page of collections are both requested when the view is created.
        Api.userInfo(getActivity(), this);
        Api.getCollections(meProductAdapter, refreshLayout, pageLoad, false, filterSell);
        return root;
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone while the fragment may live on, so the binding is dropped.
        binding = null;
    }

    @Override
    public void refresh() {
        // Only a logged-out state clears the list; when logged in this method does nothing.
        if(MainActivity.getLoginBean() == null){
            meProductAdapter.setCollectionList(null);
            meProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 only clears the list if logged out; codes 2, 3 and 5 reload from page one, with
        // resetNoMoreData so the footer can load again after an earlier end of data.
        if (requestCode==1){
            refresh();
        }
        if (requestCode== 2 || requestCode== 3 || requestCode== 5){
            if (requestCode==2){
                Api.userInfo(getActivity(), this);
            }
            refreshLayout.resetNoMoreData();
            pageLoad.setPageIndex(1);
            Api.getCollections(meProductAdapter, refreshLayout, pageLoad, false, filterSell);
        }
    }

    class RefreshHeaderListener implements OnRefreshListener {
        private MeProductAdapter meProductAdapter;
        private PageLoad pageLoad;
        private MeFragment fragment;
        public RefreshHeaderListener(MeFragment fragment, MeProductAdapter meProductAdapter, PageLoad pageLoad){
            this.meProductAdapter = meProductAdapter;
            this.pageLoad = pageLoad;
            this.fragment = fragment;

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-down goes back to page one and reloads both user info and collections under the
            // current filter.
            pageLoad.setPageIndex(1);
            Api.userInfo(fragment.getActivity(),fragment);
            Api.getCollections(meProductAdapter, refreshLayout, pageLoad, false, filterSell);
        }
    }

    class RefreshLoadMoreListener implements OnLoadMoreListener {
        private MeProductAdapter meProductAdapter;
        private PageLoad pageLoad;
        public RefreshLoadMoreListener(MeProductAdapter meProductAdapter, PageLoad pageLoad){
            this.meProductAdapter = meProductAdapter;
            this.pageLoad = pageLoad;


        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load-more keeps the page index and filter as they are and passes true.
            Api.getCollections(meProductAdapter, refreshLayout, pageLoad, true, filterSell);
        }
    }

    public void setFilterSell(int index){
        filterSell = index;
        // A new filter clears the no-more-data state and restarts paging, so pages from the old
        // filter are not appended to.
        refreshLayout.resetNoMoreData();
        pageLoad.setPageIndex(1);
        Api.getCollections(meProductAdapter, refreshLayout, pageLoad, false, filterSell);
    }
}
