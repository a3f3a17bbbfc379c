/*
 * Shows an invitation screen: a list of invited friends with a count, filled by Api.friends, and a
 * button that opens PosterActivity for the invite product. The click handler reads inviteProduct
 * at tap time, so it uses whatever the asynchronous lookup has stored by then and shows the "over"
 * toast until it has.
 */
package com.zaldebex.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.databinding.ActivityFriendBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.adapter.FriendAdapter;
import com.zaldebex.ui.bean.ProductBean;
import com.zaldebex.ui.poster.PosterActivity;

public class FriendActivity extends AppCompatActivity{
    ActivityFriendBinding binding;

    /**
     * Stays null until Api.inviterProduct calls setInviteProduct; until then the button reports
     * the campaign as over.
     */
    private ProductBean inviteProduct;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("邀请好友");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        RecyclerView recyclerView = binding.friendList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FriendAdapter friendAdapter = new FriendAdapter(this);
        recyclerView.setAdapter(friendAdapter);
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because a product object with no id counts the same as no
                // product, so the poster screen only opens with a usable product.
                if(inviteProduct==null || inviteProduct.getId()==null){
                    Toast.makeText(getApplicationContext(), "邀请活动结束啦", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(FriendActivity.this, PosterActivity.class);
                    // The cover image value is appended to a fixed host prefix, so it is expected
                    // to be a path; a null value would put the text "null" into the URL.
                    intent.putExtra("coverImage", "https://res.example"+inviteProduct.getCoverImage());
                    intent.putExtra("author", inviteProduct.getAuthor());
                    startActivity(intent);
                }

            }
        });

        // The adapter, the count view and this activity are handed over so that results can be
        // written straight into them, which is why the view setup above must run first.
        Api.friends(friendAdapter, binding.count, this);
        Api.inviterProduct(this);
    }

    public void setInviteProduct(ProductBean productBean) {
        this.inviteProduct = productBean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
