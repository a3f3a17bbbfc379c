package com.zaldebex.ui.bean;

import java.util.List;

/**
 * One page of collections and the total count on the server.
 */
public class CollectionResult {
    private List<CollectionBean> collectionList;
    /**
     * The count across all pages, not the size of this page.
     */
    private Long total;

    public List<CollectionBean> getCollectionList() {
        return collectionList;
    }

    public Long getTotal() {
        return total;
    }
}
