/*
 * Supplies the four collection tabs to a pager: each position becomes a PlaceholderFragment and
 * takes its title from the matching string resource.
 */
package com.zaldebex.ui.collection;

import android.content.Context;

import androidx.annotation.Nullable;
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
     * The array length sets the tab count, and its order maps positions 0 to 3 to their titles.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.collection_tab_text_1, R.string.collection_tab_text_2, R.string.collection_tab_text_3, R.string.collection_tab_text_4};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public PlaceholderFragment getItem(int position) {

        // Shifts the 0-based pager position to the 1-based section index, so position 0 becomes
        // index 1, the orders page.
        return PlaceholderFragment.newInstance(position + 1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
