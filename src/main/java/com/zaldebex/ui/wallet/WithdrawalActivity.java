/*
 * Lets the user withdraw a preset amount to one of their saved accounts. onCreate asks
 * Api.withdrawalSettings for presets and Api.banks for accounts under key 1. Key 1 replaces
 * accounts and builds the spinner adapter, and the spinner's selection sets spinnerIndex. Commit
 * needs a chosen account and a preset index inside list, confirms in a dialog, then calls
 * Api.createWithdrawalOrder with key 2. The key 2 branch of setData closes the activity.
 */
package com.zaldebex.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityWithdrawalBinding;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.BankBean;
import com.zaldebex.ui.bean.WithdrawalSettingBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends AppCompatActivity implements IDataResult {
    public ActivityWithdrawalBinding binding;
    /**
     * Withdrawal presets, replaced as a whole by setData(List); element i backs button price(i+1).
     * Nothing in this class changes the buttons' text.
     */
    private List<WithdrawalSettingBean> list = new ArrayList<>();
    /**
     * Saved accounts from key 1; spinner positions index into this list, and the drop-down rows
     * read it directly.
     */
    private List<BankBean> accounts = new ArrayList<>();
    /**
     * Chosen preset index 0 to 5, set by the price buttons; it starts at 0 with no button
     * highlighted.
     */
    private Integer selectIndex = 0;
    /**
     * Only position callbacks ever set this. It starts at -1, which the check below reads as no
     * account chosen, until the spinner reports a selected account.
     */
    private Integer spinnerIndex = -1;
    private ArrayAdapter<BankBean> adapter;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("提现");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Available balance from the "money" extra, 0 if missing; it is shown here and also used
        // as the dialog amount when the chosen preset has price 0.
        Integer freeMoney = getIntent().getIntExtra("money", 0);
        binding.freeMoney.setText(Common.convertPrice(freeMoney));
        binding.price1.setOnClickListener(v -> {
            selectIndex = 0;
            changeColor(selectIndex);
        });
        binding.price2.setOnClickListener(v -> {
            selectIndex = 1;
            changeColor(selectIndex);
        });
        binding.price3.setOnClickListener(v -> {
            selectIndex = 2;
            changeColor(selectIndex);
        });
        binding.price4.setOnClickListener(v -> {
            selectIndex = 3;
            changeColor(selectIndex);
        });
        binding.price5.setOnClickListener(v -> {
            selectIndex = 4;
            changeColor(selectIndex);
        });
        binding.price6.setOnClickListener(v -> {
            selectIndex = 5;
            changeColor(selectIndex);
        });
        spinner = binding.select;
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Key 1 sets the position's list, accounts, together with the adapter. The chosen
                // view's text is replaced with accountStr because the ArrayAdapter's own view
                // shows the item's toString.
                spinnerIndex = position;
                BankBean bankBean = accounts.get(position);
                TextView textView = (TextView) view;
                textView.setText(accountStr(bankBean));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.commit.setOnClickListener(v -> {
            if (spinnerIndex == -1) {
                Toast.makeText(this, "请选择到账方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // Also refuses taps before the presets arrive, while list is still empty, and taps on
            // buttons past the last preset.
            if (selectIndex >= list.size()) {
                Toast.makeText(this, "请选择提现金额", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确认信息");
            // A preset priced 0 shows the whole balance instead: with money 5000 the message shows
            // convertPrice(5000). The order still sends only the preset id, not this amount.
            if (list.get(selectIndex).getPrice() == 0) {
                builder.setMessage("提现金额: " + Common.convertPrice(freeMoney) + "元\n" +
                        "提现账户: " + accountStr(accounts.get(spinnerIndex)));
            } else {
                builder.setMessage("提现金额: " + Common.convertPrice(list.get(selectIndex).getPrice()) + "元\n" +
                        "提现账户: " + accountStr(accounts.get(spinnerIndex)));
            }
            builder.setPositiveButton("确定", (dialog, which) -> {
                // Key 2 is passed so that the reply reaches the finish branch of setData.
                Api.createWithdrawalOrder(this, 2, list.get(selectIndex).getId(), accounts.get(spinnerIndex).getId());
            });
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.create().show();
        });
        Api.withdrawalSettings(this);
        // withdrawalSettings gets no key; banks is given key 1, the setData branch that builds the
        // spinner adapter.
        Api.banks(this, 1);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(Object data, Integer key) {
        if (key == 1) {
            // Unchecked cast: key 1 data must be a List<BankBean>. Each key 1 reply builds a new
            // adapter over the new list.
            accounts = (List<BankBean>) data;
            adapter = new ArrayAdapter<BankBean>(this, R.layout.custom_spinner, accounts) {

                //Customize the appearance of a spinner drop down item.
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    // Each drop-down row is inflated fresh, without reusing convertView, and
                    // labelled with accountStr, so rows match the text shown in the closed
                    // spinner.
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View rowView = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
                    TextView textView = rowView.findViewById(R.id.text1);

                    BankBean bank = accounts.get(position);
                    textView.setText(accountStr(bank));

                    return rowView;
                }
            };

            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            // Once laid out with a non-empty adapter, the spinner reports its first account
            // through onItemSelected; with no accounts nothing is reported and spinnerIndex stays
            // -1.
            spinner.setAdapter(adapter);
        }
        if (key == 2) {
            // Key 2 closes the activity straight away, with no toast.
            finish();
        }
    }

    /**
     * Replaces the presets as a whole; selectIndex is not checked here, only later in the commit
     * handler.
     */
    public void setData(List<WithdrawalSettingBean> list) {
        this.list = list;
    }

    /**
     * Builds an optional prefix followed by name and account. bankType 0 gives the prefix 支付宝, 2
     * gives the bank name, and any other type gives none. For example type 2, bank name B, name N
     * and account 123 give "B N 123".
     */
    public String accountStr(BankBean bean) {
        StringBuilder sb = new StringBuilder();
        if (bean.getBankType() == 0) {
            sb.append("支付宝").append(" ");
        }
        if (bean.getBankType() == 2) {
            sb.append(bean.getBankName()).append(" ");
        }
        sb.append(bean.getName()).append(" ").append(bean.getAccount());
        return sb.toString();
    }

    /**
     * Same highlighting as in RechargeActivity: all six buttons dimmed, then the one at index
     * painted button_color; an index outside 0 to 5 leaves all six dimmed.
     */
    public void changeColor(int index) {
        binding.price1.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        binding.price2.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        binding.price3.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        binding.price4.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        binding.price5.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        binding.price6.setBackgroundColor(getResources().getColor(R.color.black_overlay));
        if (index == 0) {
            binding.price1.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
        if (index == 1) {
            binding.price2.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
        if (index == 2) {
            binding.price3.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
        if (index == 3) {
            binding.price4.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
        if (index == 4) {
            binding.price5.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
        if (index == 5) {
            binding.price6.setBackgroundColor(getResources().getColor(R.color.button_color));
        }
    }
}
