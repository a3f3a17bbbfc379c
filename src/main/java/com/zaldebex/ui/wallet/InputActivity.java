/*
 * Edits one withdrawal account in a form. onCreate picks add or edit mode from the "bankBean"
 * extra, and fills the form from the parsed account or starts from an empty one. submit validates
 * the fields and writes them into that same BankBean. It then sends the bean to Api.addBank or
 * Api.updateBank, depending on whether it has an id.
 */
package com.zaldebex.ui.wallet;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zaldebex.R;
import com.zaldebex.net.Api;
import com.zaldebex.ui.bean.BankBean;

/**
 * Form for a withdrawal account: Alipay (bank type 0) or bank card (bank type 2). Adds a new one,
 * or updates the one passed as JSON in "bankBean".
 */
public class InputActivity extends AppCompatActivity {
    private EditText name, account, bankName, address;
    private RadioGroup bankType;
    private BankBean bankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means add mode; it decides both the title and how bankBean is set up
        // below.
        String bankJson = getIntent().getStringExtra("bankBean");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(bankJson == null ? "添加账户" : "编辑账户");
        actionBar.setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_input);
        bankType = findViewById(R.id.bank_type);
        name = findViewById(R.id.name);
        account = findViewById(R.id.account);
        bankName = findViewById(R.id.bank_name);
        address = findViewById(R.id.address);
        // Bank name and address only belong to a bank card.
        bankType.setOnCheckedChangeListener((group, checkedId) -> {
            int visibility = checkedId == R.id.type_bank ? View.VISIBLE : View.GONE;
            findViewById(R.id.bank_layout).setVisibility(visibility);
        });

        // These check calls run after the listener is set, so the initial selection already shows
        // or hides the bank fields.
        if (bankJson != null) {
            bankBean = new Gson().fromJson(bankJson, BankBean.class);
            // Any bank type other than 2 opens on the Alipay option, and saving it then stores
            // type 0.
            bankType.check(bankBean.getBankType() == 2 ? R.id.type_bank : R.id.type_alipay);
            name.setText(bankBean.getName());
            account.setText(bankBean.getAccount());
            bankName.setText(bankBean.getBankName());
            address.setText(bankBean.getAddress());
        } else {
            bankBean = new BankBean();
            bankType.check(R.id.type_alipay);
        }

        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        boolean bank = bankType.getCheckedRadioButtonId() == R.id.type_bank;
        // Whitespace-only fields count as empty. Bank name and address are required only when the
        // bank card option is checked.
        if (isEmpty(name) || isEmpty(account) || (bank && (isEmpty(bankName) || isEmpty(address)))) {
            Toast.makeText(this, "请填写完整的账户信息", Toast.LENGTH_SHORT).show();
            return;
        }
        bankBean.setBankType(bank ? 2 : 0);
        bankBean.setName(name.getText().toString().trim());
        bankBean.setAccount(account.getText().toString().trim());
        // For Alipay the bank fields are cleared, so an account switched from bank card keeps no
        // old bank name or address.
        bankBean.setBankName(bank ? bankName.getText().toString().trim() : "");
        bankBean.setAddress(bank ? address.getText().toString().trim() : "");
        // A new BankBean has no id, so it is added; one parsed from the extra with an id is
        // updated.
        if (bankBean.getId() == null) {
            Api.addBank(this, bankBean);
        } else {
            Api.updateBank(this, bankBean);
        }
    }

    private static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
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
