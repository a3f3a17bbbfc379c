/*
 * Holds the collection list behind a paged RecyclerView adapter. A full page replaces the held
 * list, and later pages are appended to it. Subclasses bind the rows and implement setTotal and
 * setCollectionList, which take the server total and one page.
 */
package com.zaldebex.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.ui.bean.CollectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a paged collection list: pages are set or appended here, subclasses bind the rows.
 */
public abstract class BaseCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CollectionBean> collectionBeanList;

    public abstract void setTotal(Long total);

    public abstract void setCollectionList(List<CollectionBean> dataList);

    public List<CollectionBean> getCollectionBeanList() {
        return collectionBeanList;
    }

    public void setCollectionBeanList(List<CollectionBean> collectionBeanList) {
        // The list is copied, so later changes to the caller's list do not show here. Passing null
        // clears the held list.
        this.collectionBeanList = collectionBeanList == null ? null : new ArrayList<>(collectionBeanList);
    }

    public void addCollections(List<CollectionBean> collections) {
        // When nothing has been set yet, an empty list is created first, so the first page can be
        // appended without a prior set call.
        if (collectionBeanList == null) {
            collectionBeanList = new ArrayList<>();
        }
        // addAll throws NullPointerException when collections is null.
        collectionBeanList.addAll(collections);
    }
}
