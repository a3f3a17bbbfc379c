/*
 * Shows exchangeable products in a two-column grid and reloads them through
 * Api.getCollectionsExchange when the search text, sort option or category changes, or when the
 * list is pulled down or scrolled for more. The fields sort, category and pageLoad, together with
 * the editor text, make up the query that every load sends. The search button, setSort,
 * setCategory and pull-to-refresh reset the page index to 1 and pass false, while load-more passes
 * true without touching the index. Two drop-down lists are built once per view and shown in a new
 * PopupWindow on each tap, and they report picks back through setSort and setCategory.
 */
package com.zaldebex.ui.exchange;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.FragmentExchangeBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.DropWindowRecyclerViewAdapter;
import com.zaldebex.ui.adapter.ExchangeRecyclerViewAdapter;
import com.zaldebex.ui.bean.CategoryBean;
import com.zaldebex.ui.bean.ProductBean;
import com.zaldebex.ui.pop.FreeProductDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ExchangeFragment extends Fragment implements IDataResult {

    private ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter;
    private FragmentExchangeBinding binding;
    private RefreshLayout refreshLayout;
    /**
     * One instance is shared by both refresh listeners and every load call, so a reset to page 1
     * anywhere also changes where the next load-more starts.
     */
    private PageLoad pageLoad;

    private ProductBean productBean;

    /**
     * Package-private so the sort and category item listeners can dismiss them; each stays null
     * until its layout is first tapped and is replaced by a new PopupWindow on every tap.
     */
    PopupWindow sortWindow;
    PopupWindow categoryWindow;
    /**
     * Ids of the chosen sort option and category, sent with every load; sort 0 matches the first
     * entry of sortOptions, and category 0 is what the search button restores along with the 全部分类
     * label.
     */
    private Integer sort = 0;
    private Integer category = 0;
	/**
	 * Fixed sort choices; the picked entry's id becomes sort and its name replaces the sort label.
	 */
	private ArrayList<CategoryBean> sortOptions = new ArrayList<>(Arrays.asList(new CategoryBean(0, "默认排序"),
                                                                              new CategoryBean(1, "最新发布"),
                                                                              new CategoryBean(2, "价格从高到低"),
                                                                              new CategoryBean(3, "价格从低到高")));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentExchangeBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        RecyclerView exchangeRecyclerView = binding.exchangeRecyclerView;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        int decorationSize = this.getResources().getDimensionPixelOffset(R.dimen.item_decoration);
        exchangeRecyclerView.addItemDecoration(new ExchangeRecyclerViewAdapter.SpaceItemDecoration(decorationSize));
        exchangeRecyclerView.setLayoutManager(gridLayoutManager);
        exchangeRecyclerViewAdapter = new ExchangeRecyclerViewAdapter(this);
        exchangeRecyclerViewAdapter.setProductClickListener(new ProductItemClickListener(getActivity(), this));
        // Must be set before setAdapter, since RecyclerView refuses to change it once the adapter
        // has observers.
        exchangeRecyclerViewAdapter.setHasStableIds(true);
        exchangeRecyclerView.setAdapter(exchangeRecyclerViewAdapter);


        pageLoad = new PageLoad(1,10);
        refreshLayout = binding.refreshLayoutHome;
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // No skeleton screen is passed, so the listener's skeleton field stays null.
        refreshLayout.setOnRefreshListener(new RefreshHeaderListener(exchangeRecyclerViewAdapter, pageLoad, null));
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(exchangeRecyclerViewAdapter, pageLoad));

		// A new search clears the category filter but keeps the current sort, hides the keyboard
		// and starts again at page 1 with the trimmed editor text.
		binding.searchBtn.setOnClickListener(view -> {
            category = 0;
            binding.category.setText("全部分类");
            Common.hideInput(getActivity(), binding.root);
            pageLoad.setPageIndex(1);
            binding.loading.setVisibility(View.VISIBLE);
			Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, false, binding.editor.getText().toString().trim(), sort, category, binding.loading);
		});

        // The drop-down view is inflated once per view, without a parent, and is reused by each
        // PopupWindow created in the click handler below.
        RecyclerView sortView = (RecyclerView)(LayoutInflater.from(getContext()).inflate(R.layout.drop_window, null, false));
        GridLayoutManager sortGridLayoutManager = new GridLayoutManager(getContext(), 2);
        int sortDecorationSize = this.getResources().getDimensionPixelOffset(R.dimen.item_decoration);
        sortView.addItemDecoration(new DropWindowRecyclerViewAdapter.SpaceItemDecoration(sortDecorationSize));
        sortView.setLayoutManager(sortGridLayoutManager);
        DropWindowRecyclerViewAdapter sortAdapter = new DropWindowRecyclerViewAdapter(this);
        // The sort list is local and fixed, so its data is set here; the category list below is
        // filled by Api.getCategory instead.
        sortAdapter.setDataList(sortOptions);
        sortAdapter.setDataClickListener(new SortViewItemClickListener(getActivity(), this));
        sortAdapter.setHasStableIds(true);
        sortView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
        binding.sortLayout.setOnClickListener(v -> {
            // Spans the full width and wraps its height; it is anchored under binding.sort with no
            // offset.
            sortWindow = new PopupWindow(sortView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            sortWindow.setOutsideTouchable(true);
            // A background lets outside touches dismiss the popup on older platform versions,
            // where PopupWindow ignores them without one.
            sortWindow.setBackgroundDrawable(new BitmapDrawable());
            sortWindow.setFocusable(true);
            sortWindow.showAsDropDown(binding.sort, 0, 0);
        });

        RecyclerView categoryView = (RecyclerView)(LayoutInflater.from(getContext()).inflate(R.layout.drop_window, null, false));
        GridLayoutManager categoryGridLayoutManager = new GridLayoutManager(getContext(), 2);
        int categoryDecorationSize = this.getResources().getDimensionPixelOffset(R.dimen.item_decoration);
        categoryView.addItemDecoration(new DropWindowRecyclerViewAdapter.SpaceItemDecoration(categoryDecorationSize));
        categoryView.setLayoutManager(categoryGridLayoutManager);
		DropWindowRecyclerViewAdapter categoryAdapter = new DropWindowRecyclerViewAdapter(this);
		categoryAdapter.setDataClickListener(new CategoryViewItemClickListener(getActivity(), this));
		categoryAdapter.setHasStableIds(true);
		categoryView.setAdapter(categoryAdapter);
		categoryAdapter.notifyDataSetChanged();
        binding.categoryLayout.setOnClickListener(v -> {
            categoryWindow = new PopupWindow(categoryView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            categoryWindow.setOutsideTouchable(true);
            categoryWindow.setBackgroundDrawable(new BitmapDrawable());
            categoryWindow.setFocusable(true);
            // Dropped from binding.sort like the sort popup, so both lists open at the same place.
            categoryWindow.showAsDropDown(binding.sort, 0, 0);
        });

        // The loading view is shown before the first load; the refresh and load-more listeners
        // hide it instead, since the refresh layout shows its header or footer then.
        binding.loading.setVisibility(View.VISIBLE);
		Api.getCategory(categoryAdapter);
		// The initial load uses sort 0, category 0 and whatever text the editor holds.
		Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, false, binding.editor.getText().toString().trim(), sort, category, binding.loading);


		return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; setSort, setCategory and both refresh
        // listeners read binding, so they must only run while the view exists.
        binding = null;
    }

    @Override
    public void setData(Object data, Integer type) {
        // Only type 2 is handled and other types are ignored; type is unboxed here, so a null type
        // throws.
        if (type == 2) {
            productBean = (ProductBean)data;
            FreeProductDialogFragment freeProductDialog = new FreeProductDialogFragment(getContext(), null, productBean);
            freeProductDialog.show(this.getParentFragmentManager(), "freeProductDialogFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the category and search text. For example, picking 价格从高到低 sets sort to 2, shows that
     * name on the sort label and reloads from page 1.
     */
    public void setSort(CategoryBean categoryBean) {
        sort = categoryBean.getId();
        binding.sort.setText(categoryBean.getName());
        pageLoad.setPageIndex(1);
        binding.loading.setVisibility(View.VISIBLE);
        Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, false, binding.editor.getText().toString().trim(), sort, category, binding.loading);
    }

	/**
	 * Mirrors setSort for the category: the search text and sort are kept, and the id passed to
	 * the load equals the category just stored.
	 */
	public void setCategory(CategoryBean categoryBean) {
		category = categoryBean.getId();
		binding.category.setText(categoryBean.getName());
		pageLoad.setPageIndex(1);
		binding.loading.setVisibility(View.VISIBLE);
		Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, false, binding.editor.getText().toString().trim(), sort, categoryBean.getId(), binding.loading);
	}


	/**
	 * Inner class, so it reads the fragment's binding, sort and category at refresh time rather
	 * than copies taken at construction.
	 */
	class RefreshHeaderListener implements OnRefreshListener {

        private ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter;
        private PageLoad pageLoad;
        private SkeletonScreen skeletonScreen;

        public RefreshHeaderListener(ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter, PageLoad pageLoad, SkeletonScreen skeletonScreen) {
            this.exchangeRecyclerViewAdapter = exchangeRecyclerViewAdapter;
            this.pageLoad = pageLoad;
            this.skeletonScreen = skeletonScreen;
        }
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Pull-to-refresh restarts at page 1 with the current filters; the central loading
            // view is hidden during it.
            pageLoad.setPageIndex(1);
            binding.loading.setVisibility(View.INVISIBLE);
            Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, false, binding.editor.getText().toString().trim(), sort, category, binding.loading);
        }
    }

    class RefreshLoadMoreListener implements OnLoadMoreListener {

        private ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter;
        private PageLoad pageLoad;

        public RefreshLoadMoreListener(ExchangeRecyclerViewAdapter exchangeRecyclerViewAdapter, PageLoad pageLoad) {
            this.exchangeRecyclerViewAdapter = exchangeRecyclerViewAdapter;
            this.pageLoad = pageLoad;
        }

        /**
         * Passes true and leaves the page index as it is, so loading carries on from the current
         * paging state with the same filters.
         */
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            binding.loading.setVisibility(View.INVISIBLE);
            Api.getCollectionsExchange(exchangeRecyclerViewAdapter, refreshLayout, pageLoad, true, binding.editor.getText().toString().trim(), sort, category, binding.loading);
        }
    }
}
