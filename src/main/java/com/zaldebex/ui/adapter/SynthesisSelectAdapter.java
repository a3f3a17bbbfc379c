/*
 * Shows CollectionBean slots for choosing items in a synthesis. A filled slot shows the item's
 * name and cover, and an empty one shows a prompt and an add icon. Tapping a slot reports its
 * position to a listener. SpaceItemDecoration adds horizontal gaps for a three-column grid of
 * these slots.
 */
package com.zaldebex.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldebex.R;
import com.zaldebex.ui.bean.CollectionBean;

import java.util.List;

public class SynthesisSelectAdapter extends RecyclerView.Adapter {

    private List<CollectionBean> list;

    public List<CollectionBean> getList() {
        return list;
    }

    public void setList(List<CollectionBean> list) {
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private Activity activity;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SynthesisSelectAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.synthesis_select_item, parent, false);
        return new SynthesisSelectHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SynthesisSelectHolder synthesisSelectHolder = (SynthesisSelectHolder) holder;

        CollectionBean collectionBean = list.get(position);

        // A bean without a product name counts as an empty slot and shows the prompt asking the
        // user to choose a collectible.
        if (collectionBean.getProductName() != null) {
            synthesisSelectHolder.name.setText(collectionBean.getProductName());
        } else {
            synthesisSelectHolder.name.setText("请选择藏品");
        }

        if (collectionBean.getCoverImage() != null) {
            Glide.with(activity).load("https://res.gallery.example" + collectionBean.getCoverImage()).placeholder(R.drawable.image).into(synthesisSelectHolder.icon);
        } else {
            // The add icon also goes through Glide, so it replaces any pending remote load on this
            // recycled image view.
            Glide.with(activity).load(R.drawable.add).into(synthesisSelectHolder.icon);
        }


        // Reports the position captured at bind time rather than the bean, so the listener looks
        // the slot up in its own list. The listener must be set before any tap.
        holder.itemView.setOnClickListener((v) -> {
            onItemClickListener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class SynthesisSelectHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        public SynthesisSelectHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.image);
        }
    }

    public interface OnItemClickListener {
        void onClick(Integer position);
    }

    /**
     * Splits space across three columns so the outer edges get a full gap and each inner seam gets
     * two halves. For space 30, column 0 gets left 30, column 1 gets left 15 and right 15, and
     * column 2 gets right 30. Top and bottom stay zero.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {

            this.space = space;

        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The column comes from the layout position mod 3, which matches only a grid with
            // three spans. An odd space loses a pixel in the middle column through integer
            // halving: 31 gives 15 on each side.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {

                outRect.left = space;

            }
            if (parent.getChildLayoutPosition(view) % 3 == 1) {

                outRect.left = space / 2;
                outRect.right = space / 2;

            }
            if (parent.getChildLayoutPosition(view) % 3 == 2) {

                outRect.right = space;

            }


        }
    }
}
