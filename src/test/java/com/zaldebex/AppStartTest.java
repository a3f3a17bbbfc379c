/*
 * Starts MainActivity under Robolectric against TestBackend, then checks the bottom navigation,
 * the home list and switching between tabs. The test drives the activity through an
 * ActivityController, and three helpers support it: one reads the NavHostFragment's primary child
 * as the current tab, one forces a layout so the RecyclerView binds rows, and one searches a view
 * tree depth-first for a TextView with exactly the given text. Each tab change idles the main
 * looper before it is checked, because navigation work is posted to that looper.
 */
package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldebex.ui.exchange.ExchangeFragment;
import com.zaldebex.ui.home.HomeFragment;
import com.zaldebex.ui.me.MeFragment;
import com.zaldebex.ui.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainShowsFourTabsAndHomeListsTheServedProducts() {
        // Obtained before the activity is built, so whatever TestBackend.get sets up exists before
        // MainActivity makes its first requests; the returned value is not kept.
        TestBackend.get();
        // setup() takes the activity to the resumed state, and try-with-resources closes the
        // controller at the end, which destroys the activity; the null check after the block
        // relies on that.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // MainActivity holds a static reference to its live instance, which must point at this
            // activity after setup and be null once the controller is closed.
            assertEquals(activity, MainActivity.getMainActivity());

            BottomNavigationView nav = activity.findViewById(R.id.nav_view);
            Menu menu = nav.getMenu();
            String[] titles = {"首页", "交易市场", "链上查询", "我的"};
            // Checking the size first means the loop compares every menu item, so an extra or
            // missing tab fails the test.
            assertEquals(titles.length, menu.size());
            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            }
            // Before any tap, the start destination shown must be the home tab.
            assertTrue(currentTab(activity) instanceof HomeFragment);

            // The home list shows the first products the backend serves (laid out by hand to bind its rows);
            // until the first page is back, the skeleton stands in its place.
            TestBackend.waitFor(() -> activity.findViewById(R.id.home_recycler_view) != null
                    && hasText(laidOut(activity.findViewById(R.id.home_recycler_view)), "星河漫游"));
            RecyclerView list = activity.findViewById(R.id.home_recycler_view);
            assertTrue(hasText(list, "星河漫游"));
            assertTrue(hasText(list, "青铜神兽"));

            // Both arrays are paired by index, and the last pair goes back to home, so a return to
            // the first tab is checked as well.
            Class<?>[] tabs = {ExchangeFragment.class, SearchFragment.class, MeFragment.class, HomeFragment.class};
            int[] ids = {R.id.navigation_exchange, R.id.navigation_search, R.id.navigation_me, R.id.navigation_home};
            for (int i = 0; i < tabs.length; i++) {
                nav.setSelectedItemId(ids[i]);
                // Tab selection reaches the fragments through posted work; idling runs it before
                // the current tab is read.
                shadowOf(getMainLooper()).idle();
                assertTrue(tabs[i].isInstance(currentTab(activity)));
            }
        }
        assertNull(MainActivity.getMainActivity());
    }

    private static Fragment currentTab(MainActivity activity) {
        // The NavHostFragment keeps the tab fragments in its child manager and marks the shown one
        // as primary navigation fragment, so that fragment is the current tab.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View laidOut(View view) {
        // A RecyclerView creates and binds rows only during layout, and nothing lays it out in
        // this test by itself; an exact 1080 by 4000 pixel box gives room for the first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares characters, so styled text still matches. Visibility is not
        // checked here, so a hidden TextView with the text also counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
