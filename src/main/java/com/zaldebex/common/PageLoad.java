/*
 * Carries a list's current page and page size; only the index has a setter, so callers move
 * through pages while the size stays as built.
 */
package com.zaldebex.common;

/**
 * Paging cursor of a list; pages start at 1.
 */
public class PageLoad {
    private Integer pageIndex;
    private Integer pageSize;

    public PageLoad(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }
}
