/*
 * Lets the user pick one collection item for synthesis from a searchable, paged list and returns
 * it to the calling screen. onCreate reads the ids already chosen from the launching intent, wires
 * the adapter and the pull-to-refresh layout, and issues the first search. Refresh, the search
 * button and load-more all call Api.searchcollection with the same adapter, layout, shared
 * PageLoad and current editor text. Refresh and search first reset the page index to 1 and pass
 * false, while load-more keeps the index and passes true. A tapped item is either rejected with a
 * toast or sent back as JSON with result code 2.
 */
package com.zaldebex.ui.synthesis;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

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
import com.zaldebex.common.Common;
import com.zaldebex.common.PageLoad;
import com.zaldebex.databinding.ActivitySynthesisFindBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.SynthesisFindAdapter;
import com.zaldebex.ui.bean.CollectionBean;

import java.util.ArrayList;

/**
 * 选择藏品
 */
public class SynthesisFindActivity extends AppCompatActivity implements IDataResult {
    private ActivitySynthesisFindBinding binding;
    private SynthesisFindAdapter synthesisAdapter;
    private PageLoad pageLoad;
    private RefreshLayout refreshLayout;
    /**
     * Ids the caller has already taken. Gson parses untyped JSON numbers as Double, so an id sent
     * as 12 arrives here as 12.0.
     */
    private ArrayList<Double> selectIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("选择藏品");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivitySynthesisFindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String selectIdsJson=getIntent().getStringExtra("selectIds");
        selectIds=new Gson().fromJson(selectIdsJson,ArrayList.class);
        RecyclerView recyclerView = binding.synthesisRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        synthesisAdapter = new SynthesisFindAdapter(this);
        SynthesisFindAdapter.OnItemClickListener onItemClickListener=new OnItemClickListener();
        synthesisAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(synthesisAdapter);

        // Paging state shared by every search call: refresh and search reset its page index to 1,
        // and load-more passes it on unchanged.
        pageLoad = new PageLoad(1, 10);
        refreshLayout = binding.refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        RefreshHeaderListener refreshHeaderListener = new RefreshHeaderListener();
        RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener();
        refreshLayout.setOnRefreshListener(refreshHeaderListener);
        refreshLayout.setOnLoadMoreListener(refreshLoadMoreListener);
        refreshLayout.autoRefresh();
        //调用接口，初始化recyclerview
        Api.searchcollection(synthesisAdapter, refreshLayout, pageLoad, false,binding.editor.getText().toString());

        binding.searchBtn.setOnClickListener(v -> {
            Common.hideInput(SynthesisFindActivity.this,binding.root);
            // Resetting to page 1 makes a new keyword start from the first page instead of
            // continuing the previous query's page.
            pageLoad.setPageIndex(1);
            Api.searchcollection(synthesisAdapter, refreshLayout, pageLoad, false,binding.editor.getText().toString());
        });
    }

    class RefreshHeaderListener implements OnRefreshListener {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageLoad.setPageIndex(1);
            Api.searchcollection(synthesisAdapter, refreshLayout, pageLoad, false,binding.editor.getText().toString());
        }
    }

    class RefreshLoadMoreListener implements OnLoadMoreListener {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Passing true marks this as an appended page, and unlike refresh and search the page
            // index is not reset first.
            Api.searchcollection(synthesisAdapter, refreshLayout, pageLoad, true,binding.editor.getText().toString());
        }
    }

    class OnItemClickListener implements SynthesisFindAdapter.OnItemClickListener{

        @Override
        public void onClick(CollectionBean bean) {
            //1为正在出售，不能选择
            if(bean.getSale()==1){
                Toast.makeText(SynthesisFindActivity.this, "当前藏品正在交易所出售，请先下架后再合成", Toast.LENGTH_SHORT).show();
            }else{
                //已经被选择了，不能再选择
                for (Double selectId : selectIds) {
                    // Each id is compared through intValue(), so 12.0 from the list matches an
                    // item id of 12, and null entries are skipped.
                    if(selectId!=null&&bean.getId().equals(selectId.intValue())){
                        Toast.makeText(SynthesisFindActivity.this, "当前藏品已被选择，请选择其他藏品", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("collectionBean", new Gson().toJson(bean));
                // The caller receives result code 2 with the item as JSON under the collectionBean
                // extra, and finish() returns there.
                setResult(2, intent);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Empty, because the calls in this file pass the adapter rather than this activity, so no data
     * is routed through this callback here.
     */
    @Override
    public void setData(Object obj, Integer type) {

    }
}
