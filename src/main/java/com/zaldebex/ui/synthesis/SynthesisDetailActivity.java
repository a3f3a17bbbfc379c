/*
 * Shows one synthesis recipe with a three-column grid of slots, one per required material, that
 * the user fills before submitting. Tapping a slot records its position and opens
 * SynthesisFindActivity with request code 2; a result code of 2 returns the picked item as JSON,
 * which replaces that slot. Confirming checks that every slot is filled and, when the recipe lists
 * material ids, that the picked product ids match them, then calls Api.synthesisAssets with
 * request type 1. setData shows success and closes the screen.
 */
package com.zaldebex.ui.synthesis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.databinding.ActivitySynthesisDetailBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.SynthesisSelectAdapter;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.bean.SynthesisBean;

import java.util.ArrayList;

public class SynthesisDetailActivity extends AppCompatActivity implements IDataResult {
    private ActivitySynthesisDetailBinding binding;
    private SynthesisSelectAdapter synthesisSelectAdapter;
    private LoginBean loginBean;
    private SynthesisBean synthesisBean;
    /**
     * One entry per slot; an entry whose id is null counts as empty.
     */
    private ArrayList<CollectionBean> list = new ArrayList<>();
    /**
     * Required product ids parsed from the recipe; stays empty when the recipe only gives a count.
     */
    private ArrayList<Integer> materialIds = new ArrayList<>();
    /**
     * Slot being filled, set before SynthesisFindActivity opens and read when its result arrives.
     */
    private Integer currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("合成");
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding = ActivitySynthesisDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = this.getIntent();
        String loginJson = intent.getStringExtra("loginBean");
        // The string "null" is what Gson writes for a null login, so it is skipped like a missing
        // extra.
        if(loginJson != null && !loginJson.equals("null")) {
            Gson gson = new Gson();
            loginBean = gson.fromJson( loginJson, LoginBean.class);
        }
        String synthesisJson = intent.getStringExtra("synthesisBean");
        if(synthesisJson != null && !synthesisJson.equals("null")) {
            Gson gson = new Gson();
            synthesisBean = gson.fromJson( synthesisJson, SynthesisBean.class);

            binding.name.setText(synthesisBean.getTitle());
            binding.info.setText(synthesisBean.getDesc());

            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load("https://res.collectibles.example" + synthesisBean.getImageUrl())
                    .placeholder(R.drawable.image);
            requestBuilder.into(binding.icon);

            // Full-width commas become ASCII before splitting, so "3，5, 7" gives ids 3, 5, 7 and
            // three empty slots; a part that is not an integer makes Integer.valueOf throw.
            String str = synthesisBean.getMaterialIds();
            if(str != null && str.length() > 0) {
                str = str.replaceAll("，", ",");
                String[] strings = str.split(",");
                if(strings != null && strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        CollectionBean collectionBean = new CollectionBean();
                        list.add(collectionBean);
                        materialIds.add(Integer.valueOf(strings[i].trim()));
                    }
                }
            }else if(synthesisBean.getCount() > 0){
                for(int i = 0; i < synthesisBean.getCount(); i++) {
                    CollectionBean collectionBean = new CollectionBean();
                    list.add(collectionBean);
                }
            }
        }

        RecyclerView recyclerView = binding.synthesisRecyclerView;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        Resources resources = this.getResources();
        int space = resources.getDimensionPixelOffset(R.dimen.item_decoration);
        // Spacing between grid cells comes from the item_decoration dimension.
        recyclerView.addItemDecoration(new SynthesisSelectAdapter.SpaceItemDecoration(space));

        recyclerView.setLayoutManager(layoutManager);
        synthesisSelectAdapter = new SynthesisSelectAdapter(this);
        synthesisSelectAdapter.setOnItemClickListener(new OnItemClickListener());
        recyclerView.setAdapter(synthesisSelectAdapter);

        // The adapter receives this same list object, which onActivityResult later changes in
        // place.
        if(list.size() > 0) {
            synthesisSelectAdapter.setList(list);
            synthesisSelectAdapter.notifyDataSetChanged();
        }

        binding.btnLayout.setOnClickListener(v -> {
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setTitle("确定要合成吗");
            builder.setMessage("合成藏品");
            builder.setPositiveButton("确定", (dialog, which) -> {
                Integer filledCount = 0;
                Boolean allMaterialsMatch = true;
                // Works on a copy so that removing matched ids leaves materialIds intact for later
                // submits.
                ArrayList<Integer> needed = new ArrayList<>(materialIds);
                for (CollectionBean item : list) {
                    if(item.getId() != null) {
                        filledCount++;

                        // A slot fails if its product id is not among the required ids still
                        // unfilled, so each required id is used by one slot only.
                        if(!needed.remove(item.getProductId())) {
                            allMaterialsMatch = false;
                        }
                    }
                }

                // Every slot must hold a pick, e.g. two picks in three slots shows the toast and
                // sends nothing.
                if(filledCount != list.size()) {
                    Toast.makeText(this, "请添加全部藏品", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The product check applies only when the recipe lists material ids.
                if(materialIds.size() > 0 && !allMaterialsMatch) {
                    Toast.makeText(this, "请添加正确的藏品", Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(this, "开始合成", Toast.LENGTH_SHORT).show();

                // The loading view is also handed to Api.synthesisAssets.
                binding.loading.setVisibility(View.VISIBLE);

                // Ids go in slot order and are all non-null here, since every slot passed the
                // filled check.
                ArrayList<Integer> ids = new ArrayList<>();
                for (CollectionBean item : list) {
                    ids.add(item.getId());
                }

                // Sends the recipe id with the picked item ids under request type 1.
                Api.synthesisAssets(this, 1, this, synthesisBean.getId(),  ids.toArray(new Integer[list.size()]), binding.loading);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.create().show();
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel, leaves the slots unchanged.
        if(resultCode == 2) {
            String json = data.getStringExtra("collectionBean");
            Gson gson = new Gson();
            CollectionBean collectionBean = gson.fromJson( json, CollectionBean.class);
            // Overwrites the slot recorded in currentPosition with the returned item.
            list.set(currentPosition, collectionBean);
            synthesisSelectAdapter.setList(list);
            synthesisSelectAdapter.notifyDataSetChanged();
        }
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
        // Any result is treated as success, whatever the request type.
        Toast.makeText(this, "合成成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    class OnItemClickListener implements SynthesisSelectAdapter.OnItemClickListener {
        @Override
        public void onClick(Integer position) {
            currentPosition = position;

            // Ids of all slots, with null for empty ones, go to the finder as the JSON
            // "selectIds".
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }

            Intent intent = new Intent(SynthesisDetailActivity.this, SynthesisFindActivity.class);
            String idsjson = new Gson().toJson(ids);
            intent.putExtra("selectIds", idsjson);
            startActivityForResult(intent, 2);
        }
    }
}
