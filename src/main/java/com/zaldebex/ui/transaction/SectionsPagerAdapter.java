/*
 * Supplies the two transaction tabs to a ViewPager. Each position becomes a PlaceholderFragment,
 * and its title comes from the matching string resource.
 */
package com.zaldebex.ui.transaction;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaldebex.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.transaction_tab_text_1, R.string.transaction_tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public PlaceholderFragment getItem(int position) {
        // Shifted by one, so positions 0 and 1 become indexes 1 and 2, the values
        // PlaceholderFragment checks for.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
