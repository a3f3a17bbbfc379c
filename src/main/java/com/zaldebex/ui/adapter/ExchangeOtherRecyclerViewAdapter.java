/*
 * Lists collection items in exchange_other_item rows, showing each item's product number, sale
 * state and price, and passes the item's id to dataClickListener on tap. The list is replaced by
 * setDataList or extended by addDataList, and neither method notifies the RecyclerView.
 * SpaceItemDecoration spaces items as two columns.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.CollectionBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ExchangeOtherRecyclerViewAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onClick(int id);
    }


    private OnItemClickListener dataClickListener;
    private List<CollectionBean> dataList;

    public OnItemClickListener getDataClickListener() {
        return dataClickListener;
    }

    public void setDataClickListener(OnItemClickListener dataClickListener) {
        this.dataClickListener = dataClickListener;
    }

    public List<CollectionBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CollectionBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Appends to the list last given to setDataList, so setDataList must come first with a list
     * that supports addAll. The caller's own list grows too, because the adapter holds that same
     * object.
     */
    public void addDataList(List<CollectionBean> moreList) {
        this.dataList.addAll(moreList);
    }

    /**
     * Splits horizontal space by position parity: for space 30, even positions get left 30 and
     * right 15, and odd positions get left 15 and right 30.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }

        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_other_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            CollectionBean dataBean = getDataList().get(position);
            // Common.createProductNum builds the shown number from the whole bean, not from one
            // field.
            dataViewHolder.num.setText(Common.createProductNum(dataBean));

            // There are three states. sale 1 means on sale, shown at salePrice with the arrow.
            // sale 0 with saleFlag 1 is sold at salePrice, and sale 0 with saleFlag 0 is sold at
            // productPrice. Both sold cases hide the arrow and grey out the label. Any other pair
            // sets none of action, price or arrow, so a recycled row keeps the previous item's
            // values.
            if (dataBean.getSale()==1){
                dataViewHolder.action.setText("出售中");
                dataViewHolder.price.setText("¥"+Common.convertPrice(dataBean.getSalePrice()));
                dataViewHolder.arrow.setVisibility(View.VISIBLE);
                dataViewHolder.action.setTextColor(Color.parseColor("#ffa500"));
            }else if (dataBean.getSale()==0 && dataBean.getSaleFlag()==1){
                dataViewHolder.action.setText("已出售");
                dataViewHolder.action.setTextColor(Color.parseColor("#EAEAEA"));
                dataViewHolder.price.setText("¥"+Common.convertPrice(dataBean.getSalePrice()));
                dataViewHolder.arrow.setVisibility(View.GONE);
            }else if (dataBean.getSale()==0 && dataBean.getSaleFlag()==0){
                dataViewHolder.action.setText("已出售");
                dataViewHolder.action.setTextColor(Color.parseColor("#EAEAEA"));
                dataViewHolder.price.setText("¥"+Common.convertPrice(dataBean.getProductPrice()));
                dataViewHolder.arrow.setVisibility(View.GONE);
            }

            // The handler is attached only if a listener exists at bind time. A recycled row bound
            // while the listener is null keeps whatever click handler it had before.
            if (getDataClickListener() != null) {
                dataViewHolder.itemView.setOnClickListener(v -> {
                    getDataClickListener().onClick(dataBean.getId());
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        if (dataList == null) return 0;
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // With no list the id is 1; otherwise it is the bean's hashCode.
        return dataList == null ? 1 : dataList.get(position).hashCode();
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView num, price, action;
        ImageView arrow;

        public DataViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.id_num);
            price = itemView.findViewById(R.id.price);
            action = itemView.findViewById(R.id.action);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }
}
