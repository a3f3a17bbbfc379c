/*
 * Reuses the record screen's tabs and back handling, and supplies its own title and this package's
 * SectionsPagerAdapter through the two hooks.
 */
package com.zaldebex.ui.transaction;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldebex.ui.exchange.record.ExchangeRecordActivity;

/**
 * Transfer records in two tabs: given away and received.
 */
public class TransactionActivity extends ExchangeRecordActivity {

    @Override
    protected String getTabTitle() {
        return "转赠记录";
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        return new SectionsPagerAdapter(this, getSupportFragmentManager());
    }
}
