/*
 * Shows SynthesisBean entries as rows with a title, a remote image and a description, and passes
 * the tapped bean to a listener. The list and the listener are set from outside. The click handler
 * calls the listener with no null check, so the listener has to be set before a row can be tapped.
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
import com.zaldebex.ui.bean.SynthesisBean;

import java.util.List;

public class SynthesisAdapter extends RecyclerView.Adapter {

    private List<SynthesisBean> list;

    public List<SynthesisBean> getList() {
        return list;
    }

    public void setList(List<SynthesisBean> list) {
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Glide loads are started with this Activity, which ties each image request to its lifecycle.
     */
    private Activity activity;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SynthesisAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.synthesis_item, parent, false);
        return new SynthesisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SynthesisViewHolder synthesisViewHolder = (SynthesisViewHolder) holder;

        SynthesisBean synthesisBean = list.get(position);

        synthesisViewHolder.name.setText(synthesisBean.getTitle());

        // The image path is appended to a fixed host with no separator, so it must begin with its
        // own slash. The placeholder drawable shows until the load finishes.
        Glide.with(activity).load("https://res.gallery.example" + synthesisBean.getImageUrl()).placeholder(R.drawable.image).into(synthesisViewHolder.icon);

        synthesisViewHolder.info.setText(synthesisBean.getDesc());

        // Each bind installs a new click listener that captures this row's bean, so a recycled
        // view reports the bean it now shows.
        holder.itemView.setOnClickListener((v) -> {
            onItemClickListener.onClick(synthesisBean);
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    static class SynthesisViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        TextView info;

        public SynthesisViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            info = itemView.findViewById(R.id.info);
        }
    }

    public interface OnItemClickListener {
        void onClick(SynthesisBean synthesisBean);
    }
}
