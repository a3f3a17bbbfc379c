/*
 * Lists the user's withdrawal accounts and routes their edits, deletions and additions. refresh
 * asks Api.banks for the list with tag 0, and the reply comes back through setData, which fills
 * the adapter only for that tag. Adding or editing opens InputActivity with request code 1, and
 * onActivityResult reloads the list whenever that screen returns.
 */
package com.zaldebex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.CardAdapter;

import java.util.List;

/**
 * The user's withdrawal accounts (Alipay or bank card): add, edit and delete.
 */
public class BindCardActivity extends AppCompatActivity implements IDataResult {
    private CardAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("绑定账户");
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_bind_card);

        RecyclerView recyclerView = findViewById(R.id.card_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardAdapter();
        // Type 0 is the row's edit action, type 1 its delete action.
        cardAdapter.setOnItemClickListener((bean, type) -> {
            if (type == 0) {
                Intent intent = new Intent(this, InputActivity.class);
                // The row goes as JSON under "bankBean"; InputActivity parses it back and updates
                // instead of adding when the id is set.
                intent.putExtra("bankBean", new Gson().toJson(bean));
                startActivityForResult(intent, 1);
            }
            if (type == 1) {
                Api.delBank(this, bean.getId());
            }
        });
        recyclerView.setAdapter(cardAdapter);
        // No extra is sent, so InputActivity opens in add mode with an empty account.
        findViewById(R.id.add_card).setOnClickListener(v -> startActivityForResult(new Intent(this, InputActivity.class), 1));
        refresh();
    }

    public void refresh() {
        Api.banks(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InputActivity answers a saved card with code 0, the same as Back, so any return reloads.
        if (requestCode == 1) {
            refresh();
        }
    }

    @Override
    public void setData(Object data, Integer type) {
        // Only tag 0, the one refresh uses, is handled; type is unboxed here, so it must not be
        // null.
        if (type == 0) {
            cardAdapter.setList((List) data);
            // The whole list is redrawn after each reload.
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
