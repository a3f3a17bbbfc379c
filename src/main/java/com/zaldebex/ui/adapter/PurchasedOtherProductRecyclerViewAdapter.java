/*
 * Lists a user's holdings as rows showing a product number, a transaction time and a detail
 * button. Each tap on the button sends the bean's id, product id and asset index to
 * dataClickListener. The list is kept in this adapter's own dataList field, which
 * setCollectionList sets and getItemCount, getItemId and binding read. setTotal has no effect
 * here.
 */
package com.zaldebex.ui.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.CollectionBean;

import java.util.List;

public class PurchasedOtherProductRecyclerViewAdapter extends BaseCollectionAdapter {
    /**
     * Own reference to the list; this adapter does not use the base class's collection storage.
     */
    private List<CollectionBean> dataList ;
    private OnItemClickListener dataClickListener;

    public OnItemClickListener getDataClickListener() {
        return dataClickListener;
    }

    public void setDataClickListener(OnItemClickListener dataClickListener) {
        this.dataClickListener = dataClickListener;
    }

    public List<CollectionBean> getDataList() {
        return dataList;
    }

    @Override
    public  void  setCollectionList(List<CollectionBean> dataList) {
        // Replaces the reference only and does not notify the RecyclerView.
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchased_other_product_item,parent,false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type is created, so holders from onCreateViewHolder always pass this
        // check.
        if(holder instanceof  DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            CollectionBean collectionBean = getDataList().get(position);
            dataViewHolder.productIndex.setText(Common.createProductNum(collectionBean));
            dataViewHolder.time.setText(collectionBean.getTransTime());
            // The listener is rebuilt on each bind and captures this position's bean.
            dataViewHolder.showDetail.setOnClickListener((v)->{
                getDataClickListener().onClick(collectionBean.getId(), collectionBean.getProductId(),collectionBean.getAssetIndex());
            });
            // A sale flag of 1 marks the detail text as on sale; any other value shows the plain
            // text.
            if(collectionBean.getSale() == 1){
                dataViewHolder.showDetailText.setText("(售)查看详情");
            }else {
                dataViewHolder.showDetailText.setText("查看详情");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void setTotal(Long total) {

    }

    @Override
    public long getItemId(int position) {
        if (dataList == null) return 1L;
        return dataList.get(position).hashCode();
    }

    /**
     * Caches the row views; showDetailText is looked up by the platform id.
     */
    static class DataViewHolder extends RecyclerView.ViewHolder{
        TextView productIndex;
         TextView transHash;
        TextView time;
        TextView productId;
        LinearLayout showDetail;
        TextView showDetailText;

        public DataViewHolder(View view) {
            super(view);

            productIndex = view.findViewById(R.id.product_index);
            time = view.findViewById(R.id.date);
            showDetail = view.findViewById(R.id.show_detail);
            showDetailText = view.findViewById(R.id.platform);
        }
    }

    /**
     * Every position gets insets here, with no header exception: even positions get the full space
     * on the left and half on the right, and odd ones the reverse. With space 16, position 0 gets
     * left 16 and right 8. Top and bottom are untouched.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space){
            this.space = space;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if(parent.getChildLayoutPosition(view)%2 == 0){
                outRect.left = 1*space;
                outRect.right = space/2;

            }else {
                outRect.right = 1*space;
                outRect.left = space/2;
            }

        }
    }

    /**
     * Single three-argument callback used for the detail tap.
     */
    public interface OnItemClickListener {
        /**
         * 点击方法的回调
         */
        void onClick(int id,int productId, int assetIndex);
    }
}
