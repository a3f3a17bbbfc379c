/*
 * Stand-in for com.zhpan.bannerview.BannerViewPager (BannerViewPager library, not served by any
 * registry): own code written from the app's callers, only the members they use. A plain
 * ViewPager2 carousel: no looping, no auto play, no indicator.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Horizontally paged banner. Side pages peek in by the reveal widths, are set apart by the page
 * margin and shrunk vertically to the page style's scale.
 */
public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener onPageClickListener;
    private float pageScale = 1f;
    private int pageMargin;
    private int revealLeft;
    private int revealRight;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageTransformer((page, position) -> {
            float offset = Math.min(1f, Math.abs(position));
            page.setTranslationX(pageMargin * position);
            page.setScaleY(1f - (1f - pageScale) * offset);
        });
        addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only the scale is used: side pages are shown at this height ratio.
     */
    public void setPageStyle(int pageStyle, float scale) {
        pageScale = scale;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setRevealWidth(int revealLeft, int revealRight) {
        this.revealLeft = revealLeft;
        this.revealRight = revealRight;
    }

    /**
     * Kept for the callers' chain; without auto play there is nothing to tie to the lifecycle.
     */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.onPageClickListener = onPageClickListener;
        return this;
    }

    /**
     * Applies the settings and shows the adapter's pages.
     */
    public void create() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
        recyclerView.setClipToPadding(false);
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<T> list) {
        adapter.setData(list);
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        if (adapter != null) {
            adapter.onPageClickListener = onPageClickListener;
        }
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
