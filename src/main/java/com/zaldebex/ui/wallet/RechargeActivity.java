/*
 * Lets the user pick one of up to six server-supplied recharge presets and a payment method, then
 * places an order and passes the payment data to the matching payment plugin. Api.rechargeSettings
 * is called with key 0, and setData fills the preset list and the button labels under that key.
 * The confirm dialog calls Api.createOrderSand. setData's keys 1 to 4 then either start a payment
 * SDK or open HtmltextActivity. Under key 2 the platform field set by the radio buttons picks the
 * plugin call, and the UnionPay status comes back to onActivityResult as the "pay_result" extra.
 */
package com.zaldebex.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaldebex.R;
import com.zaldebex.common.Common;
import com.zaldebex.databinding.ActivityRechargeBinding;
import com.zaldebex.net.Api;
import com.zaldebex.pay.AliPay;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.bean.RechargeSettingBean;
import com.zaldebex.ui.html.HtmltextActivity;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every Api call here passes this activity as the IDataResult, so each reply lands in
 * setData(Object, Integer) and is told apart by its key.
 */
public class RechargeActivity extends AppCompatActivity implements IDataResult {
    public ActivityRechargeBinding binding;

    /**
     * Recharge presets in display order; element i backs button price(i+1). It starts empty, so
     * commit is refused until presets arrive, and either setData overload replaces it wholesale
     * rather than merging.
     */
    private List<RechargeSettingBean> list = new ArrayList<>();

    /**
     * Chosen preset index, 0 to 5, set only by the six price buttons. It starts at 0 but
     * changeColor is not called in onCreate, so a confirm before any tap uses the first preset
     * while no button is highlighted.
     */
    private Integer selectIndex = 0;

    /**
     * Payment method code: -1 until a radio is checked, then 0 for selectRadioAlipay, 1 for
     * selectRadioWechat and 2 for selectRadioUac. The key 2 branch of setData reads it to choose
     * which plugin call runs.
     */
    private Integer platform = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("立即充值");
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Balance given by the caller as the "money" int extra, 0 when absent; in this class it is
        // only displayed.
        Integer freeMoney = getIntent().getIntExtra("money", 0);
        binding.freeMoney.setText(Common.convertPrice(freeMoney));
        // Each price button stores its fixed index and repaints the row; whether that index has a
        // preset is checked only later, in the commit handler.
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
        // The three radios are kept exclusive by hand: checking one unchecks the other two and
        // records its code, and those unchecks reach their own listeners with isCheck false, which
        // changes nothing.
        binding.selectRadioAlipay.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) {
                binding.selectRadioWechat.setChecked(false);
                binding.selectRadioUac.setChecked(false);
                platform = 0;
            }
        });
        binding.selectRadioWechat.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) {
                binding.selectRadioAlipay.setChecked(false);
                binding.selectRadioUac.setChecked(false);
                platform = 1;
            }
        });
        binding.selectRadioUac.setOnCheckedChangeListener((v, isCheck) -> {
            if (isCheck) {
                binding.selectRadioWechat.setChecked(false);
                binding.selectRadioAlipay.setChecked(false);
                platform = 2;
            }
        });
        // The dialog reads list.get(selectIndex), so a tap before the settings load, or on a
        // button beyond the presets that came back, only asks for an amount.
        binding.commit.setOnClickListener(v -> {
            // The radios themselves are checked here rather than platform, so a payment method
            // must actually be ticked when commit is tapped.
            if (!binding.selectRadioAlipay.isChecked() &&
                    !binding.selectRadioWechat.isChecked() &&
                    !binding.selectRadioUac.isChecked()) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectIndex >= list.size()) {
                Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("确认信息");
            builder.setMessage("充值: " + Common.convertPrice(list.get(selectIndex).getPrice()) + "元\n" +
                    "如果快捷支付不支持您的银行卡，您可以选择备用支付通道进行支付");
            builder.setPositiveButton("确定", (dialog, which) -> {
                // Commit is disabled before the order request so a second tap cannot start another
                // order; the button is also handed to createOrderSand, and in this class only the
                // key 3 and key 4 branches of setData enable it again.
                binding.commit.setEnabled(false);
                Api.createOrderSand(this, list.get(selectIndex).getId(), 4, 0, platform, binding.commit, 0, "");
                Toast.makeText(this, "正在支付,请稍后", Toast.LENGTH_SHORT).show();
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
            });
            builder.create().show();
        });
        // Presets are requested once the listeners are set up; key 0 matches the setData branch
        // that fills the buttons.
        Api.rechargeSettings(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the presets again whenever the activity returns to the foreground, for example
        // after HtmltextActivity, so the list and labels are refreshed while selectIndex keeps its
        // value.
        Api.rechargeSettings(this, 0);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the preset list without relabelling the buttons, unlike the key 0 branch of the
     * other setData.
     */
    public void setData(List<RechargeSettingBean> list) {
        this.list = list;
    }

    /**
     * Dims all six buttons with black_overlay, then paints only the one at index with
     * button_color; an index outside 0 to 5 leaves all six dimmed.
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

    @Override
    public void setData(Object data, Integer key) {
        if (key == 0) {
            // Key 0 data must be a List<RechargeSettingBean>; the cast is unchecked, so a wrong
            // element type fails only later, when getPrice is called.
            list = (List<RechargeSettingBean>) data;
            // Only as many buttons as there are presets get a label: with 4 presets, price5 and
            // price6 keep their layout text, and presets beyond the sixth are never shown.
            if (list.size() > 0)
                binding.price1.setText(Common.convertPrice(list.get(0).getPrice()) + "元");
            if (list.size() > 1)
                binding.price2.setText(Common.convertPrice(list.get(1).getPrice()) + "元");
            if (list.size() > 2)
                binding.price3.setText(Common.convertPrice(list.get(2).getPrice()) + "元");
            if (list.size() > 3)
                binding.price4.setText(Common.convertPrice(list.get(3).getPrice()) + "元");
            if (list.size() > 4)
                binding.price5.setText(Common.convertPrice(list.get(4).getPrice()) + "元");
            if (list.size() > 5)
                binding.price6.setText(Common.convertPrice(list.get(5).getPrice()) + "元");
        }
        if (key == 1) {
            // Key 1 data is turned into a string with toString and passed straight to
            // AliPay.payV2.
            AliPay aliPay = new AliPay();
            aliPay.payV2(this, data.toString());
        }
        if (key == 2) {
            // Gson round trip: data is turned into a JsonObject tree and back into a JSON string,
            // which becomes payData for the plugin calls; data that does not serialize to a JSON
            // object makes getAsJsonObject throw.
            JsonObject jsonObject = new Gson().toJsonTree(data).getAsJsonObject();
            String payData = new Gson().toJson(jsonObject);
            // If platform is still -1 here, none of the branches runs and no payment starts.
            if (platform == 0) {
                payAliPay(payData);
            } else if (platform == 1) {
                payWX(payData);
            } else if (platform == 2) {
                payCloudQuickPay(payData);
            }
        }
        //二维码
        if (key == 3) {
            // Enables commit again, which the confirm dialog disabled, before opening
            // HtmltextActivity with the key 3 string as the "qrcode" extra.
            binding.commit.setEnabled(true);
            Intent intent = new Intent(this, HtmltextActivity.class);
            intent.putExtra("qrcode", (String) data);
            startActivity(intent);
        }
        if (key == 4) {
            binding.commit.setEnabled(true);
            Intent intent = new Intent(this, HtmltextActivity.class);
            // Key 4 data is a map whose "data" and "type" entries are forwarded as the "sand" and
            // "type" extras; a missing entry becomes a null extra.
            Map<String, String> payInfo = (Map<String, String>) data;
            intent.putExtra("sand", payInfo.get("data"));
            intent.putExtra("type", payInfo.get("type"));
            startActivity(intent);
        }
    }

    /**
     * 调用微信模块
     */
    private void payWX(String payData) {
        // Wraps the key 2 JSON string in a UnifyPayRequest and sends it through
        // UnifyPayPlugin.getInstance(this); payAliPay below differs only in the channel code.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";//支付通道

        msg.payData = payData;//订单信息，后台返回
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 调用支付宝模块
     */
    private void payAliPay(String payData) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02";//支付通道
        msg.payData = payData;//订单信息，后台返回
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 云闪付
     */
    private void payCloudQuickPay(String payData) {
        // Only the "tn" field is passed on. If it is missing or the JSON is invalid, tn becomes a
        // placeholder text and startPay is still called with it.
        String tn = "";
        JSONObject jsonObject = null;
        try {
            // The JSON string built under key 2 is parsed again with org.json, only to read tn.
            jsonObject = new JSONObject(payData);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            tn = "空";
            e.printStackTrace();
        }
        //开启cloudQuickPayActivity，接收回调在onActivityResult中
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // A result with no intent is ignored, so no toast appears.
        if (returnIntent == null) {
            return;
        }
        String status = returnIntent.getExtras().getString("pay_result");
        // Status matching ignores case and covers three values; any other status shows no message.
        if (status.equalsIgnoreCase("success")) {
            Toast.makeText(this, "支付完成", Toast.LENGTH_SHORT).show();
        } else if (status.equalsIgnoreCase("fail")) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        } else if (status.equalsIgnoreCase("cancel")) {
            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
        }
    }
}
