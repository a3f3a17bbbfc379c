/*
 * Shows the signed-in user's own collection items in a searchable, paged list and opens a
 * purchased-item detail screen when an item is tapped. The initial load, the search button,
 * pull-to-refresh and load-more each hand the same adapter, refresh layout and PageLoad to
 * Api.searchcollection, together with the editor's current text as the keyword. Paths that start
 * over reset the page index to 1 and pass false. Load-more is the only path that passes true, and
 * it leaves the index as it is. A tapped item's ids and the login state, as JSON, go to
 * PurchasedActivity.
 */
package com.zaldebex.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaldebex.MainActivity;
import com.zaldebex.common.Common;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.ActivitySynthesisFindBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.SynthesisFindAdapter;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.detail.PurchasedActivity;

public class SearchMyProductActivity extends AppCompatActivity implements IDataResult {

    private ActivitySynthesisFindBinding binding;
    /**
     * Holds the page index and the page size (10) for every load path. It is changed in place, so
     * the search button and both refresh listeners all see the same state.
     */
    private PageLoad pageLoad;
    private RefreshLayout refreshLayout;
    private SynthesisFindAdapter synthesisAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取Actionbar对象
        ActionBar actionBar = getSupportActionBar();
        //设置标题
        actionBar.setTitle("我的藏品");
        //显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding = ActivitySynthesisFindBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        RecyclerView recyclerView =binding.synthesisRecyclerView;
        //设置布局管理器,构造函数传入上下文对象
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //构造藏品列表的视图适配器
        synthesisAdapter = new SynthesisFindAdapter(this);
        // Item taps go to the inner OnItemClickListener, which starts PurchasedActivity.
        synthesisAdapter.setOnItemClickListener(new OnItemClickListener());

        //设置适配器,将数据传入进行填充
        recyclerView.setAdapter(synthesisAdapter);

        //下拉刷新,下滑到底部自动加载更多-------start

        pageLoad = new PageLoad(1,10);
        refreshLayout = binding.refreshLayout;
        // 设置 Header 为 经典样式
         refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new RefreshHeaderListener());
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener());
        // Starts the header's refresh animation and fires RefreshHeaderListener, which reloads
        // page 1.
        refreshLayout.autoRefresh();
        //下拉刷新,下滑到底部自动加载更多--------end

        Api.searchcollection(synthesisAdapter,refreshLayout,pageLoad,false,binding.editor.getText().toString());

        binding.searchBtn.setOnClickListener(v->{
            // The keyboard is hidden first. The page is then reset to 1 so that a new keyword
            // starts from the top instead of continuing the paging of the previous search.
            Common.hideInput(this,binding.root);
            pageLoad.setPageIndex(1);

            Api.searchcollection(synthesisAdapter,refreshLayout,pageLoad,false,binding.editor.getText().toString());
        });

    }

    //在此方法中处理来自Toolbar上的若干个Menu的点击事件
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The action bar's up arrow arrives as android.R.id.home. It closes this screen, and
        // returning true stops further handling of the item.
        if (item.getItemId() == android.R.id.home) {
            //处理返回按钮点击事件
            finish();    //结束当前页面
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //覆写Activity的onBackPressed()方法处理手机上的返回键事件
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();
    }

    //实现自动加载更多监听
    class RefreshLoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // This is the only call that passes true. pageLoad is not reset here, so paging goes
            // on from its current state with the same keyword.
            Api.searchcollection(synthesisAdapter,refreshLayout,pageLoad,true,binding.editor.getText().toString());
        }
    }

    //实现下拉刷新监听
    class RefreshHeaderListener implements OnRefreshListener {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            // Pull-to-refresh always restarts at page 1 before reloading with the current keyword.
            pageLoad.setPageIndex(1);
           //加载列表数据
            Api.searchcollection(synthesisAdapter,refreshLayout,pageLoad,false,binding.editor.getText().toString());
        }
    }

    class OnItemClickListener implements SynthesisFindAdapter.OnItemClickListener{

        @Override
        public void onClick(CollectionBean collectionBean) {
            Intent intent = new Intent(SearchMyProductActivity.this,PurchasedActivity.class);
            intent.putExtra("collectionId", collectionBean.getId());
            intent.putExtra("productId", collectionBean.getProductId());
            intent.putExtra("collectionIndex",collectionBean.getAssetIndex());
            // showMore is fixed at 0 for every entry opened from this list.
            intent.putExtra("showMore", 0);
            // The login goes as JSON. When MainActivity.getLoginBean() is null, Gson writes the
            // text "null", which receivers such as ExchangeOtherProductActivity check for.
            intent.putExtra("loginBean", new Gson().toJson(MainActivity.getLoginBean()));
            startActivity(intent);
        }
    }

    /**
     * The body is empty, so results delivered through IDataResult leave this screen unchanged.
     */
    @Override
    public void setData(Object obj, Integer type) {

    }
}
