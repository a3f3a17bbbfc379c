/*
 * Lists the collections of one product in a paged, pull-to-refresh list. The list can be filtered
 * to items on sale and sorted by number or by price. Every load goes through Api.getAllCollection
 * with the shared adapter, refresh layout and PageLoad, plus the current productId, sale and sort
 * fields. Changing the checkbox or the radio group resets the page to 1 and reloads, and
 * pull-to-refresh does the same; load-more passes true and keeps the page state. The inner
 * listeners read sale and sort from the activity at call time, so a changed filter also applies to
 * later refreshes and load-mores.
 */
package com.zaldebex.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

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
import com.zaldebex.R;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.ActivityExchangeOtherProductBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.adapter.ExchangeOtherRecyclerViewAdapter;
import com.zaldebex.ui.bean.LoginBean;

public class ExchangeOtherProductActivity extends AppCompatActivity {

    private ActivityExchangeOtherProductBinding binding;
    private RefreshLayout refreshLayout;
    private PageLoad pageLoad;

    private Integer productId;
    /**
     * Set to 1 while the on-sale checkbox is ticked and 0 otherwise.
     */
    private Integer sale =0;
    /**
     * Set to 1 by the index radio button and 2 by the price button. No other value is assigned
     * here.
     */
    private Integer sort =1;//默认按编号排序

    private LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //获取Actionbar对象
        ActionBar actionBar = getSupportActionBar();
        //设置Actionbar的标题
        actionBar.setTitle("编号");
        //显示返回图标
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent=getIntent();
        String loginBeanString = intent.getStringExtra("loginBean");
        // Gson writes a null bean as the text "null". Both a missing extra and that text therefore
        // leave loginBean null.
        if (loginBeanString !=null && !loginBeanString.equals("null")){

            loginBean = new Gson().fromJson(loginBeanString, LoginBean.class);
        }

        // Becomes -1 when the caller gave no productId, and it is still sent to the API as is.
        productId = intent.getIntExtra("productId",-1);

        binding = ActivityExchangeOtherProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView recyclerView =binding.exchangeOtherRecyclerView;
        //设置布局管理器,构造函数传入上下文对象

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        //构造藏品列表的视图适配器
        ExchangeOtherRecyclerViewAdapter exchangeOtherRecyclerViewAdapter = new ExchangeOtherRecyclerViewAdapter();
        // Taps go to ExchangeItemClickListener, which starts the detail screen for a result from
        // this activity.
        exchangeOtherRecyclerViewAdapter.setDataClickListener(new ExchangeItemClickListener(this));

        //设置适配器,将数据传入进行填充
        recyclerView.setAdapter(exchangeOtherRecyclerViewAdapter);

        //下拉刷新,下滑到底部自动加载更多-------start

        pageLoad = new PageLoad(1,20);
        // The page size is 20 here. The same pageLoad object goes to both listeners below, so a
        // reset made by one is seen by the other.
        refreshLayout = binding.refreshLayoutHome;
        // 设置 Header 为 经典样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // 设置 Footer 为 经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new RefreshHeaderListener(exchangeOtherRecyclerViewAdapter,pageLoad));
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(exchangeOtherRecyclerViewAdapter,pageLoad));
        //下拉刷新,下滑到底部自动加载更多--------end

        //勾选时sale为1，否则为0，并重新加载第一页
        binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked maps straight onto sale. The page index then goes back to 1 before
                // reloading with false, just as a pull-to-refresh does.
                if(isChecked){

                    sale = 1;
                }else{
                    sale = 0;
                }

                pageLoad.setPageIndex(1);
                Api.getAllCollection(exchangeOtherRecyclerViewAdapter,refreshLayout,pageLoad,false,productId,sale,sort);
            }
        });

        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // A checkedId that matches neither button, such as -1 after the group is cleared,
            // leaves sort unchanged but still reloads page 1.
            if (checkedId == R.id.radio_index){
                sort = 1;
            }

            if (checkedId == R.id.radio_price){
                sort = 2;
            }
            pageLoad.setPageIndex(1);
            Api.getAllCollection(exchangeOtherRecyclerViewAdapter,refreshLayout,pageLoad,false,productId,sale,sort);
        });


        // The first page is requested directly at creation with the default filter: sale 0 and
        // sort 1.
        Api.getAllCollection(exchangeOtherRecyclerViewAdapter,refreshLayout,pageLoad,false,productId,sale,sort);
    }


    //在此方法中处理来自Toolbar上的若干个Menu的点击事件
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The up arrow closes this screen, and returning true marks the item as handled.
        if(item.getItemId() ==  android.R.id.home){
            //在左上角主页按钮是  处理的方法
            finish();
            return  true;
        }

        return  super.onOptionsItemSelected(item);
    }

    //实现自动加载更多监听
    class RefreshLoadMoreListener implements OnLoadMoreListener {

        /**
         * Keeps its own references to the adapter and PageLoad given at construction. productId,
         * sale and sort are still read from the activity on each call.
         */
        private ExchangeOtherRecyclerViewAdapter exchangeOtherRecyclerViewAdapter;
        private PageLoad pageLoad;

        public RefreshLoadMoreListener(ExchangeOtherRecyclerViewAdapter exchangeOtherRecyclerViewAdapter,PageLoad pageLoad){
            this.exchangeOtherRecyclerViewAdapter = exchangeOtherRecyclerViewAdapter;
            this.pageLoad = pageLoad;
        }
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            // This is the only load path that passes true, and the page index is not reset here.
            Api.getAllCollection(exchangeOtherRecyclerViewAdapter,refreshLayout,pageLoad,true,productId,sale,sort);
        }
    }

    //实现下拉刷新监听
    class RefreshHeaderListener implements OnRefreshListener{

        private ExchangeOtherRecyclerViewAdapter exchangeOtherRecyclerViewAdapter;
        private PageLoad pageLoad;

        public RefreshHeaderListener(ExchangeOtherRecyclerViewAdapter exchangeOtherRecyclerViewAdapter,PageLoad pageLoad){
            this.exchangeOtherRecyclerViewAdapter = exchangeOtherRecyclerViewAdapter;
            this.pageLoad = pageLoad;
        }
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            // Restarts at page 1 with whatever sale and sort values are current.
            pageLoad.setPageIndex(1);
           //加载我们的数据
            Api.getAllCollection(exchangeOtherRecyclerViewAdapter,refreshLayout,pageLoad,false,productId,sale,sort);
        }
    }
}
