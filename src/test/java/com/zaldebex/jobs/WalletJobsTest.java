package com.zaldebex.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.TestBackend;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.BaseOrderAdapter;
import com.zaldebex.ui.bean.BankAuthBean;
import com.zaldebex.ui.bean.WithdrawalBean;
import com.zaldebex.ui.exchange.record.ExchangeRecordActivity;
import com.zaldebex.ui.friend.FriendActivity;
import com.zaldebex.ui.html.HtmltextActivity;
import com.zaldebex.ui.order.OrderActivity;
import com.zaldebex.ui.poster.PosterActivity;
import com.zaldebex.ui.transaction.TransactionActivity;
import com.zaldebex.ui.wallet.BindCardActivity;
import com.zaldebex.ui.wallet.InputActivity;
import com.zaldebex.ui.wallet.RechargeActivity;
import com.zaldebex.ui.wallet.RecordActivity;
import com.zaldebex.ui.wallet.WalletActivity;
import com.zaldebex.ui.wallet.WithdrawalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Issue #10: wallet, recharge, cards, withdrawal, records, orders, transfers and friends, each on an account of its own. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicInteger MOBILES = new AtomicInteger((int) Math.floorMod(System.nanoTime(), 1000L) * 1000);
    private ActivityController<MainActivity> main;
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private Intent lastIntent;

    @After
    public void closeMain() {
        if (main != null) {
            main.close();
        }
    }

    @Test
    public void walletShowsTheBackendAmounts() {
        Account a = funded();
        api(a, "/nftorder/createWalletOrder?productId=12&count=1&payType=0&payPassword=123456");
        api(a, "/withdrawal/createOrder?withdrawalSetting=1&bankId=" + card(a, 0, "支付宝"));
        WalletActivity wallet = openFromMe(a, R.id.collection_order, WalletActivity.class);
        TestBackend.waitFor(() -> "893.10".equals(text(wallet, R.id.balance_price)));
        assertEquals("893.10", text(wallet, R.id.balance_price));
        assertEquals("100.00", text(wallet, R.id.withdrawal_price));
        assertEquals("6.90", text(wallet, R.id.pay_price));
        assertEquals("1000.00", text(wallet, R.id.recharge_price));
    }

    @Test
    public void rechargeMakesAnUnpaidOrderAndOpensItsPaymentPage() {
        Account a = register(null);
        WalletActivity wallet = openFromMe(a, R.id.collection_order, WalletActivity.class);
        wallet.findViewById(R.id.recharge).performClick();
        RechargeActivity recharge = follow(wallet, RechargeActivity.class);
        String[] tiles = {"10.00元", "50.00元", "100.00元", "200.00元", "500.00元", "1000.00元"};
        int[] ids = {R.id.price1, R.id.price2, R.id.price3, R.id.price4, R.id.price5, R.id.price6};
        TestBackend.waitFor(() -> tiles[5].equals(text(recharge, R.id.price6)));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(tiles[i], text(recharge, ids[i]));
        }
        recharge.findViewById(R.id.commit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        recharge.findViewById(R.id.price3).performClick();
        recharge.findViewById(R.id.select_radio_wechat).performClick();
        recharge.findViewById(R.id.commit).performClick();
        confirm("充值: 100.00元");
        TestBackend.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        HtmltextActivity page = follow(recharge, HtmltextActivity.class);
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.html)).getLastLoadData().data;
        assertTrue(html, html.contains("收银台") && html.contains("¥100.00"));
        assertFalse(page.isFinishing());

        JsonObject order = api(a, "/nftwallet/recharges").getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(html.contains(order.get("serialNum").getAsString()));
        assertEquals(0, order.get("type").getAsInt());
        View row = row(records(wallet, R.id.recharge_record), order.get("serialNum").getAsString());
        assertTrue(texts(row).containsAll(List.of("微信", "未支付", "¥100.00")));
    }

    @Test
    public void bankCardsAreAddedEditedAndDeleted() {
        Account a = register(null);
        WalletActivity wallet = openFromMe(a, R.id.collection_order, WalletActivity.class);
        wallet.findViewById(R.id.bind_account).performClick();
        BindCardActivity cards = follow(wallet, BindCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.card_list);

        InputActivity input = addCard(cards);
        fill(input, R.id.account, "zs@example.com");
        input.findViewById(R.id.submit).performClick();
        assertEquals("请填写完整的账户信息", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        fill(input, R.id.name, "张三");
        submit(cards, input);
        TestBackend.waitFor(() -> texts(laidOut(list)).contains("zs@example.com"));

        input = addCard(cards);
        input.findViewById(R.id.type_bank).performClick();
        fill(input, R.id.name, "张三");
        fill(input, R.id.account, "6222000011112222");
        fill(input, R.id.bank_name, "招商银行");
        fill(input, R.id.address, "深圳分行");
        submit(cards, input);
        TestBackend.waitFor(() -> laidOut(list).getChildCount() == 2);
        assertTrue(texts(row(list, "zs@example.com")).contains("支付宝"));
        assertTrue(texts(row(list, "6222000011112222")).containsAll(List.of("招商银行", "深圳分行", "张三")));

        row(list, "6222000011112222").findViewById(R.id.edit).performClick();
        input = follow(cards, InputActivity.class);
        assertEquals("编辑账户", input.getSupportActionBar().getTitle());
        assertEquals("招商银行", ((EditText) input.findViewById(R.id.bank_name)).getText().toString());
        fill(input, R.id.account, "6222000033334444");
        submit(cards, input);
        TestBackend.waitFor(() -> texts(laidOut(list)).contains("6222000033334444"));
        assertEquals(2, list.getChildCount());
        assertFalse(texts(list).contains("6222000011112222"));

        row(list, "zs@example.com").findViewById(R.id.del).performClick();
        TestBackend.waitFor(() -> laidOut(list).getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list).contains("6222000033334444"));
        assertEquals(1, api(a, "/nftwallet/banks").getAsJsonArray().size());
    }

    @Test
    public void withdrawalMakesAPendingOrder() {
        Account a = funded();
        int bank = card(a, 2, "招商银行");
        card(a, 0, "支付宝");
        WalletActivity wallet = openFromMe(a, R.id.collection_order, WalletActivity.class);
        TestBackend.waitFor(() -> "1000.00".equals(text(wallet, R.id.balance_price)));
        wallet.findViewById(R.id.withdraw).performClick();
        WithdrawalActivity withdrawal = follow(wallet, WithdrawalActivity.class);
        assertEquals("1000.00", text(withdrawal, R.id.free_money));
        Spinner spinner = withdrawal.findViewById(R.id.select);
        TestBackend.waitFor(() -> "全部".equals(text(withdrawal, R.id.price4)) && spinner.getAdapter() != null);
        assertEquals(List.of("100.00元", "500.00元", "1000.00元", "全部"), List.of(text(withdrawal, R.id.price1),
                text(withdrawal, R.id.price2), text(withdrawal, R.id.price3), text(withdrawal, R.id.price4)));
        assertEquals(2, spinner.getAdapter().getCount());

        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as a device: onItemSelected gets the row view
        spinner.setSelection(1);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        laidOut(spinner);
        shadowOf(getMainLooper()).idle();
        assertEquals("招商银行 张三 6222000011112222", ((TextView) spinner.getSelectedView()).getText().toString());
        withdrawal.findViewById(R.id.price2).performClick();
        withdrawal.findViewById(R.id.commit).performClick();
        confirm("提现金额: 500.00元\n提现账户: 招商银行 张三 6222000011112222");
        TestBackend.waitFor(withdrawal::isFinishing);
        assertTrue(withdrawal.isFinishing());

        JsonObject order = api(a, "/nftwallet/withdrawal").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(bank, order.getAsJsonObject("nftBank").get("id").getAsInt());
        assertEquals(0, order.get("type").getAsInt());
        controllers.get(wallet).pause().resume();
        TestBackend.waitFor(() -> "500.00".equals(text(wallet, R.id.balance_price)));
        assertEquals("500.00", text(wallet, R.id.balance_price));
        View row = row(records(wallet, R.id.withdraw_record), order.get("serialNum").getAsString());
        assertTrue(texts(row).containsAll(List.of("招商银行", "处理中", "¥500.00")));
    }

    @Test
    public void recordsShowPlatformAndState() {
        Account a = funded();
        String unpaid = recharge(a, 2, 2);
        api(a, "/withdrawal/createOrder?withdrawalSetting=1&bankId=" + card(a, 0, "支付宝"));
        api(a, "/withdrawal/createOrder?withdrawalSetting=2&bankId=" + card(a, 2, "招商银行"));
        WalletActivity wallet = openFromMe(a, R.id.collection_order, WalletActivity.class);

        RecyclerView recharges = records(wallet, R.id.recharge_record);
        assertEquals("充值记录", ((AppCompatActivity) recharges.getContext()).getSupportActionBar().getTitle());
        assertEquals(2, recharges.getChildCount());
        assertTrue(texts(row(recharges, unpaid)).containsAll(List.of("云闪付", "未支付", "¥50.00")));
        assertTrue(texts(recharges.getChildAt(1)).containsAll(List.of("支付宝", "充值成功", "¥1000.00")));

        RecyclerView withdrawals = records(wallet, R.id.withdraw_record);
        assertEquals("提现记录", ((AppCompatActivity) withdrawals.getContext()).getSupportActionBar().getTitle());
        assertEquals(2, withdrawals.getChildCount());
        assertTrue(texts(withdrawals.getChildAt(0)).containsAll(List.of("招商银行", "处理中", "¥500.00", "张三")));
        assertTrue(texts(withdrawals.getChildAt(1)).containsAll(List.of("支付宝", "处理中", "¥100.00")));
    }

    @Test
    public void orderTabsListTheOrdersByState() {
        Account a = funded();
        api(a, "/nftorder/createWalletOrder?productId=12&count=2&payType=0&payPassword=123456");
        api(a, "/nftorder/createWalletOrder?productId=1&count=1&payType=1");
        api(a, "/nftorder/freeOrder?productId=13");
        register(a.inviterCode);
        OrderActivity orders = openFromMe(a, R.id.all_order, OrderActivity.class);

        RecyclerView all = tab(orders, 0, "全部", 4);
        assertTrue(texts(row(all, "国潮锦鲤")).containsAll(List.of("已付款", "x2", "金额 ¥13.80")));
        assertTrue(texts(row(all, "星河漫游")).containsAll(List.of("待付款", "x1")));
        assertTrue(texts(row(all, "(赠)新人礼·祥云")).contains("登录赠送"));
        assertTrue(texts(row(all, "(赠)邀请礼·玉兔")).contains("邀请赠送"));
        assertTrue(texts(tab(orders, 1, "待付款", 1)).contains("星河漫游"));
        assertTrue(texts(tab(orders, 2, "已付款", 1)).contains("国潮锦鲤"));
        tab(orders, 3, "已取消", 0);
    }

    @Test
    public void transferAndExchangeRecordsListSalesPurchasesTransfersAndFees() {
        Account a = funded(), b = funded();
        api(a, "/nftorder/createWalletOrder?productId=12&count=2&payType=0&payPassword=123456");
        JsonArray items = api(a, "/nftorder/collections/v2").getAsJsonObject().getAsJsonArray("collectionList");
        int sold = items.get(0).getAsJsonObject().get("id").getAsInt(), given = items.get(1).getAsJsonObject().get("id").getAsInt();
        sell(a, sold, 3000);
        api(b, "/transaction/transaction/exchange?assetId=" + sold + "&price=3000&payPassword=123456");
        api(a, "/transaction/transaction?toAddress=" + b.mobile + "&id=" + given + "&payPassword=123456");
        sell(b, given, 4000);
        api(a, "/transaction/transaction/exchange?assetId=" + given + "&price=4000&payPassword=123456");
        api(b, "/transaction/transaction?toAddress=" + a.mobile + "&id=" + sold + "&payPassword=123456");

        TransactionActivity transfers = openFromMe(a, R.id.transaction_order, TransactionActivity.class);
        assertTrue(texts(tab(transfers, 0, "转出", 1)).containsAll(List.of("转出", "国潮锦鲤", a.name, b.name, "¥1.00")));
        assertTrue(texts(tab(transfers, 1, "转入", 1)).containsAll(List.of("转入", "国潮锦鲤", b.name, a.name)));
        main.close();

        ExchangeRecordActivity records = openFromMe(a, R.id.my_trans, ExchangeRecordActivity.class);
        assertTrue(texts(tab(records, 0, "买入", 1)).containsAll(List.of("国潮锦鲤", "已付款", "金额 ¥40.00")));
        assertTrue(texts(tab(records, 1, "卖出", 1)).containsAll(List.of("国潮锦鲤", "价格：", "¥30.00")));
        assertTrue(texts(tab(records, 2, "转赠", 1)).containsAll(List.of("转赠", "上链费用：", "¥1.00")));
        List<String> fees = texts(tab(records, 3, "手续费", 2));
        assertTrue(fees.containsAll(List.of("¥1.50", "¥1.00")));
    }

    @Test
    public void friendsAreListedAndThePosterCarriesTheInviteLink() throws Exception {
        Account a = register(null);
        Account f1 = register(a.inviterCode), f2 = register(a.inviterCode);
        FriendActivity friends = openFromMe(a, R.id.friend, FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.friend_list);
        TestBackend.waitFor(() -> "2".equals(text(friends, R.id.count)) && laidOut(list).getChildCount() == 2);
        assertEquals("2", text(friends, R.id.count));
        assertTrue(texts(list).containsAll(List.of(f1.name, f2.name)));

        TestBackend.waitFor(() -> {
            friends.findViewById(R.id.btn).performClick();
            return shadowOf(friends).peekNextStartedActivity() != null;
        });
        PosterActivity poster = follow(friends, PosterActivity.class);
        assertEquals(a.name, text(poster, R.id.name));
        assertEquals("数字藏品平台", text(poster, R.id.author));
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith("http://org.poster-invite.example/invent/index.html?inventCode=" + a.inviterCode + "&t="));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int before = count(dir);
        poster.findViewById(R.id.save).performClick();
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count(dir));
    }

    @Test
    public void unusedApiCallsHandTheBackendReplyOn() {
        Account a = funded();
        api(a, "/withdrawal/createOrder?withdrawalSetting=1&bankId=" + card(a, 0, "支付宝"));
        TestBackend.loginAs(a.mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Map<Integer, Object> replies = new HashMap<>();
        IDataResult result = (data, key) -> replies.put(key, data);
        Runnable[] calls = {() -> Api.createOrder(result, 1, 1), () -> Api.createOrderAllinpay(result, 2, 2, 0, new View(main.get())),
                () -> Api.createOrderQMf(result, 3, 3, 2), () -> Api.payRecord(result, 4),
                () -> Api.bankCardAuthentic(result, 5, "张三", "6222000011112222", "110101199001011234", "13900000000"),
                () -> Api.banAuthInfo(result, 6), () -> Api.bankCardAuthentic(result, 7, "张三", "", "110101199001011234", "13900000000")};
        for (Runnable call : calls) {
            int before = replies.size();
            call.run();
            TestBackend.waitFor(() -> replies.size() > before);
        }

        JsonArray recharges = api(a, "/nftwallet/recharges").getAsJsonArray();
        String alipay = (String) replies.get(1), qrcode = (String) replies.get(2);
        assertTrue(alipay, alipay.startsWith("out_trade_no=" + serial(recharges, 2) + "&total_amount=10.00&"));
        assertTrue(qrcode, qrcode.endsWith("?orderNo=" + serial(recharges, 1) + "&amount=5000"));
        assertEquals(serial(recharges, 0), ((Map<?, ?>) replies.get(3)).get("tn"));
        WithdrawalBean withdrawal = ((List<WithdrawalBean>) replies.get(4)).get(0);
        assertEquals(Integer.valueOf(10000), withdrawal.getPrice());
        assertEquals("认证成功", replies.get(5));
        assertTrue(replies.get(6) instanceof BankAuthBean);
        JsonObject auth = api(a, "/nftuser/bankCardAuthInfo").getAsJsonObject();
        assertEquals("张三", auth.get("name").getAsString());
        assertEquals("6222000011112222", auth.get("bankCardNo").getAsString());
        assertEquals("请填写完整的认证信息", replies.get(7));
    }

    // ------------------------------------------------------------------ the app's screens

    /** Opens the Me tab of a new MainActivity logged in as the account and taps a header item. */
    private <T extends Activity> T openFromMe(Account account, int headerItem, Class<T> screen) {
        TestBackend.loginAs(account.mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_me);
        shadowOf(getMainLooper()).idle();
        RecyclerView me = main.get().findViewById(R.id.product_recyclerview);
        TestBackend.waitFor(() -> laidOut(me).findViewById(headerItem) != null);
        me.findViewById(headerItem).performClick();
        return follow(main.get(), screen);
    }

    /** Builds the activity the given one started last, from the intent it started it with. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertNotNull(lastIntent);
        assertEquals(screen.getName(), lastIntent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, lastIntent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a wallet record row and returns the record list once it shows rows. */
    private RecyclerView records(WalletActivity wallet, int button) {
        wallet.findViewById(button).performClick();
        RecyclerView list = follow(wallet, RecordActivity.class).findViewById(R.id.record_recycler_view);
        TestBackend.waitFor(() -> laidOut(list).getChildCount() > 0);
        return list;
    }

    private InputActivity addCard(BindCardActivity cards) {
        cards.findViewById(R.id.add_card).performClick();
        InputActivity input = follow(cards, InputActivity.class);
        assertEquals("添加账户", input.getSupportActionBar().getTitle());
        return input;
    }

    /** Submits the form and hands its result back to the card list, as Android does on finish. */
    private void submit(BindCardActivity cards, InputActivity input) {
        Intent request = lastIntent;
        input.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(input::isFinishing);
        assertTrue(input.isFinishing());
        shadowOf(cards).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    private static void fill(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Taps the tab and returns its list once it shows the expected number of rows. */
    private static RecyclerView tab(Activity activity, int position, String title, int rows) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(title, tabs.getTabAt(position).getText().toString());
        tabs.getTabAt(position).view.performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("section_number") == position + 1).findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.order_recyclerview);
        TestBackend.waitFor(() -> rows == 0 ? ((BaseOrderAdapter) list.getAdapter()).getOrderBeanList() != null
                : laidOut(list).getChildCount() == rows);
        assertEquals(title, rows, list.getChildCount());
        return list;
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }

    // ------------------------------------------------------------------ state made through the backend's HTTP API

    private static final class Account {
        String mobile, token, name, inviterCode;
    }

    /** Registers a new account (password 123456), invited by the code when one is given, and logs it in. */
    private static Account register(String inviterCode) {
        Account a = new Account();
        a.mobile = String.format("1591%07d", MOBILES.incrementAndGet());
        api(null, "/code/code?mobile=" + a.mobile);
        api(null, "/nftuser/register?mobile=" + a.mobile + "&password=123456&code=" + TestBackend.get().lastCode(a.mobile)
                + (inviterCode == null ? "" : "&miniprogramCode=" + inviterCode));
        JsonObject login = api(null, "/nftuser/login?mobile=" + a.mobile + "&password=123456").getAsJsonObject();
        a.token = login.get("token").getAsString();
        a.name = login.getAsJsonObject("user").get("name").getAsString();
        a.inviterCode = login.getAsJsonObject("user").get("inviterCode").getAsString();
        return a;
    }

    /** A new account with pay password 123456 and a paid recharge of 1000.00 (Alipay). */
    private static Account funded() {
        Account a = register(null);
        api(null, "/code/code?mobile=" + a.mobile);
        api(a, "/nftuser/addPayPassword?mobile=" + a.mobile + "&payPassword=123456&code=" + TestBackend.get().lastCode(a.mobile));
        TestBackend.get().markPaid(recharge(a, 6, 0));
        return a;
    }

    /** An unpaid recharge order of the setting through the platform; returns its serial number. */
    private static String recharge(Account a, int setting, int platform) {
        api(a, "/recharge/sandPay?rechargeSetting=" + setting + "&platformType=0&payType=" + platform + "&buyType=0");
        return serial(api(a, "/nftwallet/recharges").getAsJsonArray(), 0);
    }

    private static String serial(JsonArray records, int index) {
        return records.get(index).getAsJsonObject().get("serialNum").getAsString();
    }

    /** Adds an Alipay (type 0) or bank (type 2) account of 张三 and returns its id. */
    private static int card(Account a, int type, String bankName) {
        String account = type == 0 ? "zs@example.com" : "6222000011112222";
        api(a, "/nftwallet/addBank", "{\"bankType\":" + type + ",\"bankName\":\"" + bankName + "\",\"name\":\"张三\",\"account\":\""
                + account + "\",\"address\":\"深圳分行\"}");
        return api(a, "/nftwallet/banks").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static void sell(Account a, int item, int price) {
        api(a, "/nftorder/collections/control?assetId=" + item + "&type=1&price=" + price + "&payPassword=123456");
    }

    private static JsonElement api(Account a, String path) {
        return api(a, path, null);
    }

    private static JsonElement api(Account a, String path, String json) {
        TestBackend.get();
        Request.Builder request = new Request.Builder().url(System.getProperty("api.url") + path);
        if (a != null) {
            request.header("Authorization", "app " + a.token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(path + " " + reply, 200, reply.get("code").getAsInt());
            return reply.get("data");
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }
}
