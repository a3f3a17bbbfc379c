package com.zaldebex.ui.order;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldebex.ui.exchange.record.ExchangeRecordActivity;

/**
 * My orders in four tabs: all, unpaid, paid and cancelled.
 */
public class OrderActivity extends ExchangeRecordActivity {

    @Override
    protected String getTabTitle() {
        return "我的订单";
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // This unqualified name is this package's SectionsPagerAdapter, not the collection one the
        // parent screen imports.
        return new SectionsPagerAdapter(this, getSupportFragmentManager());
    }
}
