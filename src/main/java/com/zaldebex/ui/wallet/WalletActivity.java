/*
 * Shows the wallet figures and links to the wallet's other screens. Each onResume hands the shared
 * walletBean and the view binding to Api.walletPrice. startWithMoney reads the balance from that
 * same bean and passes it to the recharge or withdrawal screen. startRecord opens RecordActivity
 * with one type per record row.
 */
package com.zaldebex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldebex.databinding.ActivityWalletBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.bean.WalletBean;
import com.zaldebex.ui.paypassword.PayPasswordActivity;

/**
 * Wallet: balance, withdrawable, paid and recharged amounts, with the recharge, withdrawal,
 * record, account and pay-password screens one tap away.
 */
public class WalletActivity extends AppCompatActivity {
    private ActivityWalletBinding binding;
    /**
     * Kept for the activity's whole life, so the balance read in startWithMoney comes from the
     * bean last given to Api.walletPrice.
     */
    private final WalletBean walletBean = new WalletBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("我的钱包");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.recharge.setOnClickListener(v -> startWithMoney(RechargeActivity.class));
        binding.withdraw.setOnClickListener(v -> startWithMoney(WithdrawalActivity.class));
        // Record types: 0 for recharge, 1 for purchase, 2 for withdrawal, passed to RecordActivity
        // as "type".
        binding.rechargeRecord.setOnClickListener(v -> startRecord(0));
        binding.buyRecord.setOnClickListener(v -> startRecord(1));
        binding.withdrawRecord.setOnClickListener(v -> startRecord(2));
        // Account binding and pay password open without extras.
        binding.bindAccount.setOnClickListener(v -> startActivity(new Intent(this, BindCardActivity.class)));
        binding.payPassword.setOnClickListener(v -> startActivity(new Intent(this, PayPasswordActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the amounts follow a recharge or a withdrawal.
        Api.walletPrice(walletBean, binding);
    }

    // The balance goes along in fen; before the first reply it is 0.
    private void startWithMoney(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        Integer balance = walletBean.getBalancePrice();
        // getBalancePrice may be null, so it is unboxed only after the check; a balance of 1234
        // goes under "money" as the int 1234.
        intent.putExtra("money", balance == null ? 0 : balance.intValue());
        startActivity(intent);
    }

    private void startRecord(int type) {
        Intent intent = new Intent(this, RecordActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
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
