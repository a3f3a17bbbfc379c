/*
 * Lists exchange records in exchange_recod_item rows. Each row shows the username, the state text
 * exactly as given, the time, and a price prefixed with the yuan sign. setDataList replaces the
 * list without notifying the RecyclerView, so the caller must do that. SpaceItemDecoration splits
 * horizontal spacing for a two-column layout.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.ui.bean.ExchangeRecordBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ExchangeRecordRecyclerViewAdapter extends RecyclerView.Adapter {
    public interface OnItemClickListener{
        void onClick(int id);
    }
    private OnItemClickListener dataClickListener;
    private List<ExchangeRecordBean> dataList;

    public OnItemClickListener getDataClickListener() {
        return dataClickListener;
    }

    public void setDataClickListener(OnItemClickListener dataClickListener) {
        this.dataClickListener = dataClickListener;
    }

    public List<ExchangeRecordBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExchangeRecordBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Even layout positions get left = space and right = space/2, and odd ones get the reverse.
     * For space 16, neighbours meet with 8+8=16 between them and 16 at the outer edges.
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
        return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_recod_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(holder instanceof DataViewHolder){
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            ExchangeRecordBean dataBean = getDataList().get(position);
            dataViewHolder.userName.setText(dataBean.getUserName());
            // The state string is shown as it is, with no mapping to a fixed label.
            dataViewHolder.action.setText(dataBean.getState());
            dataViewHolder.time.setText(dataBean.getTime());
            // Common.convertPrice formats the raw price value; the yuan sign is added here.
            dataViewHolder.price.setText("¥"+ Common.convertPrice(dataBean.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if(dataList==null)return 0;
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // With no list the id is 1; otherwise it is the record's hashCode, so records with equal
        // hash codes get the same id.
        return dataList==null?1:dataList.get(position).hashCode();
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView price,userName,time,action;
        public DataViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            price=itemView.findViewById(R.id.price);
            userName=itemView.findViewById(R.id.username);
            time=itemView.findViewById(R.id.time);
            action=itemView.findViewById(R.id.action);
        }
    }
}
