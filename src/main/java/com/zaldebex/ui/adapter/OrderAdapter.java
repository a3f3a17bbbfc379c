/*
 * Binds a list of OrderBean records to a RecyclerView, one order_item row each. setOrderList
 * stores the list through the base class, and getItemCount reports its size, or 0 when it is null.
 * onBindViewHolder fills the name, price, status, count, date, order number and cover image for
 * one position.
 */
package com.zaldebex.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseOrderAdapter {
    private Activity activity;
    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void setOrderList(List<OrderBean> dataList) {
      setOrderBeanList(dataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a null list getItemCount is 0, so this guard matters only if the list is cleared
        // between counting and binding.
        if (getOrderBeanList()== null) {
            return;
        }
        OrderBean orderBean = getOrderBeanList().get(position);
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderViewHolder.title.setText(orderBean.getName());
        // The price passes through Common.convertPrice before the amount label and currency mark
        // are put in front of it.
        orderViewHolder.price.setText("金额 ¥"+ Common.convertPrice(orderBean.getPrice()));
        // Maps order types 0, 1, 2, 4 and 5 to status text. Any other type, including 3, shows no
        // status, not whatever status a recycled view already showed.
        orderViewHolder.status.setText("");
        if(orderBean.getType()==0){
            orderViewHolder.status.setText("待付款");
        }
        if(orderBean.getType()==1){
            orderViewHolder.status.setText("已付款");
        }
        if(orderBean.getType()==2){
            orderViewHolder.status.setText("已取消");
        }
        if(orderBean.getType()==4){
            // Gift types 4 and 5 also replace the title set above with one that carries the gift
            // mark.
            orderViewHolder.status.setText("邀请赠送");
            orderViewHolder.title.setText("(赠)"+orderBean.getName());
        }
        if(orderBean.getType() == 5){
            orderViewHolder.status.setText("登录赠送");
            orderViewHolder.title.setText("(赠)"+orderBean.getName());
        }
        // count is an object converted with toString, so it must be non-null.
        orderViewHolder.count.setText("x"+ orderBean.getCount().toString());
        orderViewHolder.date.setText(orderBean.getCreateTime());
        orderViewHolder.orderSn.setText(orderBean.getOrderNum());
        // Cover paths are always appended to the asset host; Glide is tied to the activity and
        // shows the default image until the cover loads.
        String url = "https://res.assets.example"+orderBean.getCoverImage();
        Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.image)
                .into(orderViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        if(getOrderBeanList() != null) {
          return getOrderBeanList().size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the row's seven views, found once per inflated row.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView title;
        public TextView price;
        public TextView status;
        public TextView count;
        public TextView date;
        public TextView orderSn;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            status = itemView.findViewById(R.id.status);
            count = itemView.findViewById(R.id.count);
            date = itemView.findViewById(R.id.date);
            orderSn = itemView.findViewById(R.id.order_sn);
        }
    }
}
