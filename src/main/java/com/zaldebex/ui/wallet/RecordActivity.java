/*
 * Shows one of three record lists in a RecyclerView, chosen by the "type" int extra: 0 uses
 * Api.recharges, 1 Api.payRecord and 2 Api.withdrawal. onCreate sends the matching request before
 * the adapter is built. setData then fills the same RecordAdapter: key 0 fills its recharge list
 * and key 1 its withdrawal list.
 */
package com.zaldebex.ui.wallet;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.databinding.ActivityRecordBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.RecordAdapter;

import java.util.List;

public class RecordActivity extends AppCompatActivity implements IDataResult {
    private ActivityRecordBinding binding;
    private RecordAdapter recordAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        int type = getIntent().getIntExtra("type", -1);
        // Type 1 asks payRecord for its list under key 1. An unknown type leaves the title unset.
        if (type == 0) {
            actionBar.setTitle("充值记录");
            // Key 0 sends this reply to the recharge branch of setData.
            Api.recharges(this, 0);
        }
        if (type == 1) {
            actionBar.setTitle("消费记录");
            Api.payRecord(this, 1);
        }
        // Type 2 also passes key 1, so withdrawal records and payRecord's list reach the same
        // setData branch.
        if (type == 2) {
            actionBar.setTitle("提现记录");
            Api.withdrawal(this,1);
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        RecyclerView recyclerView = binding.recordRecyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data and is filled only when setData receives a reply.
        recordAdapter = new RecordAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object data, Integer type) {
        // Key 0 sets the adapter to type 0 and passes the raw List unchanged as its recharge list.
        if (type == 0) {
            List list = (List) data;
            recordAdapter.setType(0);
            recordAdapter.setRechargeBeanList(list);
            recordAdapter.notifyDataSetChanged();
        }
        // Key 1 sets the adapter to type 1 and fills its withdrawal list, whether payRecord or
        // withdrawal sent the data; notifyDataSetChanged redraws every row because no changed
        // range is known.
        if (type == 1) {
            List list = (List) data;
            recordAdapter.setType(1);
            recordAdapter.setWithdrawalBeanList(list);
            recordAdapter.notifyDataSetChanged();
        }
    }
}
