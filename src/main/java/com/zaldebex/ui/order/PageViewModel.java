package com.zaldebex.ui.order;

import androidx.lifecycle.ViewModel;

/**
 * Holds the tab index of a pager page.
 */
public class PageViewModel extends ViewModel {
    private int index;

    public void setIndex(int index) {
        // The tab index given by the page that owns this model. It stays 0 until set.
        this.index = index;
    }
}
