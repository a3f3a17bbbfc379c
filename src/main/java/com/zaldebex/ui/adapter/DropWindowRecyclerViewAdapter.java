/*
 * Lists CategoryBean names in a drop-down window, one drop_window_item row each, and reports the
 * tapped row's bean to dataClickListener. The list and the listener are set from outside. The
 * nested SpaceItemDecoration spaces items as two columns by layout position.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.R;
import com.zaldebex.ui.bean.CategoryBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DropWindowRecyclerViewAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onClick(CategoryBean category);
    }

    private Fragment fragment;
    private OnItemClickListener dataClickListener;
    private List<CategoryBean> dataList;

    public OnItemClickListener getDataClickListener() {
        return dataClickListener;
    }

    public void setDataClickListener(OnItemClickListener dataClickListener) {
        this.dataClickListener = dataClickListener;
    }

    public List<CategoryBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CategoryBean> dataList) {
        this.dataList = dataList;
    }

    public DropWindowRecyclerViewAdapter(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Even positions get a full left gap and a half right gap, and odd positions get the reverse,
     * so two neighbours share space between them. Example: space 20 gives position 0 left 20 and
     * right 10, and position 1 left 10 and right 20, so the middle gap is 10+10=20. Halving is
     * integer division, so space 5 gives 2.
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
        return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_window_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) holder;
            CategoryBean dataBean = getDataList().get(position);
            dataViewHolder.text.setText(dataBean.getName());

            // The listener is looked up only on tap, so it has to be set by then.
            dataViewHolder.itemView.setOnClickListener(v -> {
                getDataClickListener().onClick(dataBean);
            });

        }
    }

    @Override
    public int getItemCount() {
        if (dataList == null) return 0;
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // With no list the id is 1; otherwise it is the bean's hashCode, so beans with equal hash
        // codes share an id.
        return dataList == null ? 1 : dataList.get(position).hashCode();
    }

    static class DataViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public DataViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text1);
        }
    }
}
