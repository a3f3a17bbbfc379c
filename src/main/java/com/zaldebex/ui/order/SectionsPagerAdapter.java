package com.zaldebex.ui.order;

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

    /**
     * The tab count follows this array, so adding a title adds a page.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.order_tab_text_1, R.string.order_tab_text_2,R.string.order_tab_text_3, R.string.order_tab_text_4};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    /**
     * Positions are 0-based but section numbers are 1-based, so position 0 maps to section 1.
     */
    @Override
    public PlaceholderFragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be between 0 and getCount() minus 1, or the array lookup throws.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
