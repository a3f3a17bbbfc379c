/*
 * Shows users as rows with an avatar, name and creation time, binding each row by position to the
 * UserBean list passed to setList. The Activity owns the Glide requests, so image loads follow its
 * lifecycle.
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
import com.zaldebex.ui.bean.UserBean;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

    List<UserBean> list;
    Activity activity;

    public List<UserBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference; a null list shows no rows.
     */
    public void setList(List<UserBean> list) {
        this.list = list;
    }
    public FriendAdapter(Activity activity){
        this.activity=activity;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item,parent,false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only FriendViewHolder, so this cast holds for every row.
        FriendViewHolder viewHolder=(FriendViewHolder)holder;
        UserBean userBean=getList().get(position);

        String avatar = userBean.getAvatar();

        // With no avatar no load is started: a recycled row's load is cleared and it shows the
        // default avatar of the layout again, not the previous user's image.
        if (avatar != null) {
            // relative avatar paths are served from the resource host
            if (!avatar.contains("http://") && !avatar.contains("https://")) {
                avatar = "https://res.app-media.example" + avatar;
            }
            Glide.with(activity).load(avatar).into(viewHolder.imageView);
        } else {
            Glide.with(activity).clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.mipmap.me);
        }
        viewHolder.name.setText(userBean.getName());
        // The creation time is shown exactly as the bean holds it, with no formatting.
        viewHolder.date.setText(userBean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        if (getList() != null){
            return getList().size();
        }
        return 0;
    }

    static class FriendViewHolder extends  RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView name;
        public TextView date;
        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.image);
            name=itemView.findViewById(R.id.name);
            date=itemView.findViewById(R.id.date);
        }
    }
}
