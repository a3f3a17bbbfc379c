/*
 * Lists synthesis recipes and opens the detail screen for the one tapped. onCreate attaches an
 * empty adapter, then requests the list through Api.synthesis with request type 1, and setData
 * loads the result into the adapter. A tap serializes the current login and the tapped recipe to
 * JSON extras for SynthesisDetailActivity.
 */
package com.zaldebex.ui.synthesis;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaldebex.MainActivity;
import com.zaldebex.databinding.ActivitySynthesisBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.SynthesisAdapter;
import com.zaldebex.ui.bean.SynthesisBean;

import java.util.List;

public class SynthesisActivity extends AppCompatActivity implements IDataResult {
    private ActivitySynthesisBinding binding;
    private SynthesisAdapter synthesisAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("合成");
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding = ActivitySynthesisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        RecyclerView recyclerView = binding.synthesisRecyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        synthesisAdapter = new SynthesisAdapter(this);
        synthesisAdapter.setOnItemClickListener(new OnItemClickListener());
        recyclerView.setAdapter(synthesisAdapter);
        // Notifies while the adapter still has no data; rows appear only after setData.
        synthesisAdapter.notifyDataSetChanged();

        // Type 1 matches the check in setData; other types are ignored there.
        Api.synthesis(this, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setData(Object result, Integer requestType) {
        if(requestType == 1) {
            // The result is cast unchecked to a list of SynthesisBean.
            synthesisAdapter.setList((List<SynthesisBean>)result);
            synthesisAdapter.notifyDataSetChanged();
        }
    }

    class OnItemClickListener implements SynthesisAdapter.OnItemClickListener {
        @Override
        public void onClick(SynthesisBean synthesisBean) {
            Intent intent = new Intent(SynthesisActivity.this, SynthesisDetailActivity.class);
            // Gson turns a null login into the string "null", which SynthesisDetailActivity checks
            // for before parsing.
            String loginJson = new Gson().toJson(MainActivity.getLoginBean());
            String synthesisJson = new Gson().toJson(synthesisBean);

            // Both beans travel as JSON strings under the keys the detail screen reads.
            intent.putExtra("loginBean", loginJson);
            intent.putExtra("synthesisBean", synthesisJson);
            startActivity(intent);
        }
    }
}
