/*
 * Holds the order list behind a RecyclerView adapter. Subclasses bind the rows and take new data
 * through setOrderList.
 */
package com.zaldebex.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.ui.bean.OrderBean;

import java.util.List;

/**
 * Adapter of an order list; subclasses bind the rows.
 */
public abstract class BaseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderBean> orderBeanList;

    public abstract void setOrderList(List<OrderBean> dataList);

    public List<OrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    public void setOrderBeanList(List<OrderBean> orderBeanList) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // here.
        this.orderBeanList = orderBeanList;
    }
}
