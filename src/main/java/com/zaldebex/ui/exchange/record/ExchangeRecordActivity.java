/*
 * Hosts a tabbed pager under an action bar with a back arrow. onCreate asks the two hooks
 * getTabTitle and createPagerAdapter for the title and the adapter. A subclass changes both by
 * overriding them and keeps the layout, the tab wiring and the back handling.
 */
package com.zaldebex.ui.exchange.record;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldebex.databinding.ActivityExchangeRecordBinding;
import com.zaldebex.ui.collection.SectionsPagerAdapter;

/**
 * Trade records in four tabs: bought, sold, given and fees. Also the tab screen that the order and
 * transfer screens reuse with their own title and pager adapter.
 */
public class ExchangeRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getTabTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
        ActivityExchangeRecordBinding binding = ActivityExchangeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The tabs are tied to the pager only after it has its adapter, so TabLayout builds them
        // from that adapter's pages.
        binding.viewPager.setAdapter(createPagerAdapter());
        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    protected String getTabTitle() {
        return "交易记录";
    }

    protected PagerAdapter createPagerAdapter() {
        return new SectionsPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's back arrow closes the screen instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
