/*
 * End-to-end Robolectric tests of the wallet, order, transfer, friend and poster screens, each run
 * against the local test backend on accounts it creates over plain HTTP. A test first seeds data
 * with the static helpers (register, funded, recharge, card, buy, sell), which call api()
 * directly. It then logs in through TestBackend.loginAs, opens MainActivity, and walks to a screen
 * with openFromMe, tap and follow. Screens load over the network, so every check goes through
 * await, which idles the main looper until the expected rows or texts appear. The main and
 * lastIntent fields carry the open MainActivity and the latest started intent between helper
 * calls.
 */
package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.appcompat.app.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.*;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldebex.net.Api;
import com.zaldebex.ui.IDataResult;
import com.zaldebex.ui.adapter.BaseOrderAdapter;
import com.zaldebex.ui.bean.*;
import com.zaldebex.ui.exchange.record.ExchangeRecordActivity;
import com.zaldebex.ui.friend.FriendActivity;
import com.zaldebex.ui.html.HtmltextActivity;
import com.zaldebex.ui.order.OrderActivity;
import com.zaldebex.ui.poster.PosterActivity;
import com.zaldebex.ui.transaction.TransactionActivity;
import com.zaldebex.ui.wallet.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import okhttp3.*;

/** Issue #10, on accounts each test registers for itself. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Shared by every api() call; it talks to the backend directly and does not go through the
     * app's Network.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Starts at a random multiple of 1000 below 1,000,000 and only ever goes up, so each
     * register() call in this JVM gets a different mobile number.
     */
    private static final AtomicInteger MOBILES = new AtomicInteger(new Random().nextInt(1000) * 1000);
    /**
     * Set by openFromMe and closed after each test; a test that opens MainActivity twice closes
     * the first one itself.
     */
    private ActivityController<MainActivity> main;
    /**
     * The intent most recently taken by follow(); submit() needs it as the request to answer with
     * the form's result.
     */
    private Intent lastIntent;

    /**
     * Runs after each test, including tests that never opened MainActivity and so leave main null.
     */
    @After
    public void closeMain() {
        if (main != null) {
            main.close();
        }
    }

    @Test
    public void walletShowsTheBackendAmounts() {
        Account a = funded();
        // One of product 12 costs 6.90, judging by the order test where two of them total 13.80.
        buy(a, 12, 1);
        api(a, "/withdrawal/createOrder?withdrawalSetting=1&bankId=" + card(a, 0, "支付宝"));
        WalletActivity wallet = wallet(a);
        // 893.10 is the 1000.00 recharge, less the 6.90 purchase, less the 100.00 of withdrawal
        // setting 1 (the amount the record test shows for that setting).
        await(() -> List.of("893.10", "893.10", "6.90", "1000.00")
                .equals(texts(wallet, R.id.balance_price, R.id.withdrawal_price, R.id.pay_price, R.id.recharge_price)));
    }

    @Test
    public void rechargeMakesAnUnpaidOrderAndOpensItsPaymentPage() {
        Account a = register(null);
        // Only create() runs and the presets never load, so a payment method can be chosen while
        // no amount exists; the amount check must fire first.
        RechargeActivity early = Robolectric.buildActivity(RechargeActivity.class).create().get(); // presets not in yet
        click(early, R.id.select_radio_wechat, R.id.commit);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        WalletActivity wallet = wallet(a);
        RechargeActivity recharge = tap(wallet, R.id.recharge, RechargeActivity.class);
        // The sixth preset is the last to arrive, so once it shows, all six amounts are in.
        await(() -> "1000.00元".equals(text(recharge, R.id.price6)));
        assertEquals(List.of("10.00元", "50.00元", "100.00元", "200.00元", "500.00元", "1000.00元"),
                texts(recharge, R.id.price1, R.id.price2, R.id.price3, R.id.price4, R.id.price5, R.id.price6));
        // No amount or method is selected yet on this new screen, and the method check fires.
        click(recharge, R.id.commit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // The third preset, 100.00, with the WeChat radio; commit raises a dialog that confirm()
        // accepts.
        click(recharge, R.id.price3, R.id.select_radio_wechat, R.id.commit);
        confirm("充值: 100.00元");
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        HtmltextActivity page = follow(recharge, HtmltextActivity.class);
        String html = shadowOf((WebView) page.findViewById(R.id.html)).getLastLoadDataWithBaseURL().data;
        // The recharge just made is the newest one, so index 0 of the recharge list.
        String serial = serial(a, 0);
        assertTrue(html, html.contains("收银台") && html.contains(serial) && html.contains("¥100.00"));
        assertFalse(page.isFinishing());
        has(row(records(wallet, R.id.recharge_record, 1), serial), "微信", "未支付", "¥100.00");

        Api.createOrderAllinpay(recharge, 3, 3, 0, null); // the QR-code route (key 3) opens its link
        await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        HtmltextActivity qr = follow(recharge, HtmltextActivity.class);
        // The amount travels in cents: 100.00 becomes 10000.
        assertTrue(shadowOf((WebView) qr.findViewById(R.id.html)).getLastLoadedUrl().endsWith("/qrcode?orderNo=" + serial(a, 0) + "&amount=10000"));
        assertFalse(qr.isFinishing());
    }

    @Test
    public void bankCardsAreAddedEditedAndDeleted() {
        Account a = register(null);
        WalletActivity wallet = wallet(a);
        BindCardActivity cards = tap(wallet, R.id.bind_account, BindCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.card_list);

        InputActivity input = tap(cards, R.id.add_card, InputActivity.class);
        // The name is empty while the account is set, so the form must stay open with the
        // incomplete-info toast.
        fill(input, "", "zs@example.com");
        click(input, R.id.submit);
        assertEquals("请填写完整的账户信息", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        // Fills only the name; the account typed above is kept.
        fill(input, "张三");
        submit(cards, input);
        await(() -> laidOut(list).getChildCount() == 1);

        input = tap(cards, R.id.add_card, InputActivity.class);
        // Switches the form to a bank account, which uses all four fields, bank name and branch
        // included.
        click(input, R.id.type_bank);
        fill(input, "张三", "6222000011112222", "招商银行", "深圳分行");
        submit(cards, input);
        await(() -> laidOut(list).getChildCount() == 2);
        has(row(list, "zs@example.com"), "支付宝", "张三");
        has(row(list, "6222000011112222"), "招商银行", "深圳分行", "张三");

        // The edit button opens the same form with the row's values in it, titled as an edit.
        row(list, "6222000011112222").findViewById(R.id.edit).performClick();
        input = follow(cards, InputActivity.class);
        assertEquals("编辑账户", input.getSupportActionBar().getTitle());
        fill(input, "张三", "6222000033334444");
        submit(cards, input);
        await(() -> texts(laidOut(list)).contains("6222000033334444"));
        // Editing replaces the row in place; the count stays at two.
        assertEquals(2, list.getChildCount());
        assertFalse(texts(list).contains("6222000011112222"));

        // Deleting goes through straight from the row, with no form and no dialog.
        row(list, "zs@example.com").findViewById(R.id.del).performClick();
        await(() -> laidOut(list).getChildCount() == 1);
        assertEquals("6222000033334444", text(list.getChildAt(0), R.id.account));
    }

    @Test
    public void withdrawalMakesAPendingOrder() {
        Account a = funded();
        WalletActivity wallet = wallet(a);
        // With no account bound, the spinner has no rows, and commit asks for a method.
        WithdrawalActivity none = tap(wallet, R.id.withdraw, WithdrawalActivity.class); // no account bound yet
        await(() -> ((Spinner) none.findViewById(R.id.select)).getAdapter() != null);
        click(none, R.id.commit);
        assertEquals("请选择到账方式", ShadowToast.getTextOfLatestToast());
        // The banks list is newest first, so card() returns this bank card's id before the Alipay
        // account is added on top of it.
        int bank = card(a, 2, "招商银行");
        card(a, 0, "支付宝");
        // Waits for the wallet screen to show the funded balance, so the next screen opens with
        // the money in.
        await(() -> "1000.00".equals(text(wallet, R.id.balance_price)));
        WithdrawalActivity withdrawal = tap(wallet, R.id.withdraw, WithdrawalActivity.class);
        assertEquals("1000.00", text(withdrawal, R.id.free_money));
        Spinner spinner = withdrawal.findViewById(R.id.select);
        await(() -> "全部".equals(text(withdrawal, R.id.price4)) && spinner.getAdapter() != null);
        assertEquals(List.of("100.00元", "500.00元", "1000.00元", "全部", "200.00元", "2000.00元"),
                texts(withdrawal, R.id.price1, R.id.price2, R.id.price3, R.id.price4, R.id.price5, R.id.price6));
        assertEquals(2, spinner.getAdapter().getCount());

        // Set only around this call and cleared at once, so no other spinner in the run sees the
        // setting.
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // onItemSelected gets the row, as on a device
        spinner.setSelection(1);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Layout plus an idle lets the posted selection callback run before commit reads the
        // chosen account.
        laidOut(spinner);
        shadowOf(getMainLooper()).idle();
        click(withdrawal, R.id.price5, R.id.commit);
        // Position 1 is the bank card, since the Alipay account, added last, is first; the dialog
        // names the bank, holder and card number.
        confirm("提现金额: 200.00元\n提现账户: 招商银行 张三 6222000011112222");
        await(withdrawal::isFinishing);

        // The newest withdrawal must point at the bank card the spinner selected.
        JsonObject order = api(a, "/nftwallet/withdrawal").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(bank, order.getAsJsonObject("nftBank").get("id").getAsInt());
        // The wallet screen is still open under the finished withdrawal, so its record button is
        // tapped again.
        has(row(records(wallet, R.id.withdraw_record, 1), order.get("serialNum").getAsString()), "招商银行", "处理中", "¥200.00");
    }

    @Test
    public void recordsShowPlatformAndState() {
        Account a = funded();
        // Setting 2 paid through platform 2 is the 50.00 recharge that stays unpaid; the funded
        // 1000.00 one is older and listed second.
        recharge(a, 2, 2);
        api(a, "/withdrawal/createOrder?withdrawalSetting=1&bankId=" + card(a, 0, "支付宝"));
        api(a, "/withdrawal/createOrder?withdrawalSetting=2&bankId=" + card(a, 2, "招商银行"));
        WalletActivity wallet = wallet(a);

        RecyclerView recharges = records(wallet, R.id.recharge_record, 2);
        has(recharges.getChildAt(0), "云闪付", "未支付", "¥50.00");
        has(recharges.getChildAt(1), "支付宝", "充值成功", "¥1000.00");

        RecyclerView withdrawals = records(wallet, R.id.withdraw_record, 2);
        has(withdrawals.getChildAt(0), "招商银行", "处理中", "¥500.00", "张三");
        has(withdrawals.getChildAt(1), "支付宝", "处理中", "¥100.00");

        // The purchase records are expected to list the same two withdrawals as the withdrawal
        // list above.
        RecyclerView payments = records(wallet, R.id.buy_record, 2); // 消费记录
        has(payments.getChildAt(0), "招商银行", "处理中", "¥500.00", "张三");
        has(payments.getChildAt(1), "支付宝", "处理中", "¥100.00");
    }

    @Test
    public void orderTabsListTheOrdersByState() {
        Account a = funded();
        // Paid from the wallet (payType 0 with the pay password), so the order is paid: 2 × 6.90 =
        // 13.80.
        buy(a, 12, 2);
        // No pay password with payType 1, so this order stays unpaid.
        api(a, "/nftorder/createWalletOrder?productId=1&count=1&payType=1");
        api(a, "/nftorder/freeOrder?productId=13");
        // Registering with the inviter code of a gives a its invite gift order, the fourth row
        // under the all tab.
        register(a.inviterCode);
        OrderActivity orders = openFromMe(a, R.id.all_order, OrderActivity.class);

        RecyclerView all = tab(orders, 0, "全部", 4);
        has(row(all, "国潮锦鲤"), "已付款", "x2", "金额 ¥13.80");
        has(row(all, "星河漫游"), "待付款", "x1");
        has(row(all, "(赠)新人礼·祥云"), "登录赠送");
        has(row(all, "(赠)邀请礼·玉兔"), "邀请赠送");
        has(tab(orders, 1, "待付款", 1), "星河漫游");
        has(tab(orders, 2, "已付款", 1), "国潮锦鲤");
        // Zero rows can't be waited for by count, so tab() waits for the adapter's list to load
        // instead.
        tab(orders, 3, "已取消", 0);
    }

    @Test
    public void transferAndTradeRecordTabsListTheAccountsRecords() {
        Account a = funded(), b = funded();
        buy(a, 12, 2);
        JsonArray items = api(a, "/nftorder/collections/v2").getAsJsonObject().getAsJsonArray("collectionList");
        // a bought two of product 12; the first one is sold and the second one is given away.
        String sold = items.get(0).getAsJsonObject().get("id").getAsString(), given = items.get(1).getAsJsonObject().get("id").getAsString();
        // Prices are in cents: 3000 shows as ¥30.00 and 4000 as ¥40.00.
        sell(a, sold, 3000, b);
        api(a, "/transaction/transaction?toAddress=" + b.mobile + "&id=" + given + "&payPassword=123456");
        // b sells the given item back to a, and that is a's one buy record.
        sell(b, given, 4000, a);
        api(b, "/transaction/transaction?toAddress=" + a.mobile + "&id=" + sold + "&payPassword=123456");

        TransactionActivity transfers = openFromMe(a, R.id.transaction_order, TransactionActivity.class);
        View out = tab(transfers, 0, "转出", 1).getChildAt(0), in = tab(transfers, 1, "转入", 1).getChildAt(0);
        has(out, "转出", "国潮锦鲤", "¥1.00");
        assertEquals(List.of(a.name, b.name), List.of(text(out, R.id.from_user), text(out, R.id.to_user)));
        has(in, "转入", "国潮锦鲤");
        assertEquals(List.of(b.name, a.name), List.of(text(in, R.id.from_user), text(in, R.id.to_user)));
        // openFromMe below replaces main; closing here keeps the first MainActivity from being
        // left open.
        main.close();

        ExchangeRecordActivity records = openFromMe(a, R.id.my_trans, ExchangeRecordActivity.class);
        has(tab(records, 0, "买入", 1), "国潮锦鲤", "已付款", "金额 ¥40.00");
        has(tab(records, 1, "卖出", 1), "国潮锦鲤", "价格：", "¥30.00");
        has(tab(records, 2, "转赠", 1), "转赠", "上链费用：", "¥1.00");
        // The fee tab has two rows, one for the sale and one for the transfer, with fees of ¥1.50
        // and ¥1.00.
        has(tab(records, 3, "手续费", 2), "¥1.50", "¥1.00");
    }

    @Test
    public void friendsAreListedAndThePosterCarriesTheInviteLink() throws Exception {
        Account a = register(null), f1 = register(a.inviterCode), f2 = register(a.inviterCode);
        FriendActivity friends = openFromMe(a, R.id.friend, FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.friend_list);
        await(() -> "2".equals(text(friends, R.id.count)) && laidOut(list).getChildCount() == 2);
        has(list, f1.name, f2.name);

        await(() -> { // the button answers "邀请活动结束啦" until the invite product is in
            click(friends, R.id.btn);
            return shadowOf(friends).peekNextStartedActivity() != null;
        });
        PosterActivity poster = follow(friends, PosterActivity.class);
        assertEquals(List.of(a.name, "数字藏品平台"), texts(poster, R.id.name, R.id.author));
        // The poster's QR image is read back with ZXing, from ARGB pixels through a binarizer, to
        // get the link it encodes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith("http://org.poster-invite.example/invent/index.html?inventCode=" + a.inviterCode + "&t="));

        // Saving needs storage permission; without it the poster would not write the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // list() returns null while the folder does not exist yet, which counts as zero files.
        int before = dir.list() == null ? 0 : dir.list().length;
        click(poster, R.id.save);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.list().length);
    }

    @Test
    public void aFriendWithoutAvatarShowsTheDefaultOneInARecycledRow() {
        Account a = register(null);
        // Eleven friends with an avatar come first, so their rows get bound with an image before
        // the plain friend's row.
        for (int i = 0; i < 11; i++) {
            api(register(a.inviterCode), "/nftuser/updateUser?avatar=/profile/upload/avatar/lin.png");
        }
        Account plain = register(a.inviterCode);
        FriendActivity friends = openFromMe(a, R.id.friend, FriendActivity.class);
        RecyclerView list = friends.findViewById(R.id.friend_list);
        await(() -> "12".equals(text(friends, R.id.count)));
        // A 300 px viewport holds only a few rows, so scrolling makes RecyclerView recycle rows
        // that showed an avatar.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 50);
        }
        // The last friend registered is reached only after scrolling, in a recycled row.
        ImageView avatar = row(list, plain.name).findViewById(R.id.image);
        assertNotNull(avatar.getDrawable());
        // The default image must be set explicitly; a recycled row would otherwise keep the
        // previous friend's avatar.
        assertEquals(R.mipmap.me, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unusedApiCallsHandTheBackendReplyOn() {
        Account a = funded();
        TestBackend.loginAs(a.mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Map<Integer, Object> replies = new HashMap<>();
        // Each call reports through this callback, and the reply is stored under the key passed to
        // the call.
        IDataResult result = (data, key) -> replies.put(key, data);
        Runnable[] calls = {() -> Api.createOrder(result, 1, 1), () -> Api.createOrderAllinpay(result, 2, 2, 0, new View(main.get())),
                () -> Api.createOrderQMF(result, 3, 3, 2),
                () -> Api.bankCardAuthentic(result, 5, "张三", "6222000011112222", "110101199001011234", "13900000000"),
                () -> Api.bankAuthInfo(result, 6)};
        // The calls run one at a time, each waited out until the map grows, so their orders are
        // created in this sequence.
        for (Runnable call : calls) {
            int before = replies.size();
            call.run();
            await(() -> replies.size() > before);
        }

        // Three recharges follow the funded one, newest first: serial 2 is the first call's order,
        // and setting 1 is 10.00.
        assertTrue(((String) replies.get(1)).startsWith("out_trade_no=" + serial(a, 2) + "&total_amount=10.00&"));
        // Setting 2 is 50.00, which gives 5000 in cents.
        assertTrue(((String) replies.get(2)).endsWith("?orderNo=" + serial(a, 1) + "&amount=5000"));
        assertEquals(serial(a, 0), ((Map<?, ?>) replies.get(3)).get("tn"));
        assertEquals("认证成功", replies.get(5));
        assertTrue(replies.get(6) instanceof BankAuthBean);
        JsonObject auth = api(a, "/nftuser/bankCardAuthInfo").getAsJsonObject(); // the card number and holder go under their own names
        assertEquals("张三/6222000011112222", auth.get("name").getAsString() + "/" + auth.get("bankCardNo").getAsString());
    }

    /** Taps a header item of the Me tab, logged in as the account. */
    private <T extends Activity> T openFromMe(Account account, int headerItem, Class<T> screen) {
        // Stores the login where MainActivity restores it on create.
        TestBackend.loginAs(account.mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_me);
        shadowOf(getMainLooper()).idle();
        RecyclerView me = main.get().findViewById(R.id.product_recyclerview);
        // RecyclerView creates its header rows only during layout, so each poll lays the list out
        // again.
        await(() -> laidOut(me).findViewById(headerItem) != null);
        return tap(main.get(), headerItem, screen);
    }

    private WalletActivity wallet(Account account) {
        return openFromMe(account, R.id.collection_order, WalletActivity.class);
    }

    private <T extends Activity> T tap(Activity activity, int id, Class<T> screen) {
        click(activity, id);
        return follow(activity, screen);
    }

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the intent off the queue, so a later peek or follow sees only newer starts.
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), lastIntent.getComponent().getClassName());
        // The screen is built from the real intent, with its extras, and taken through setup().
        return Robolectric.buildActivity(screen, lastIntent).setup().get();
    }

    private static void confirm(String message) {
        // The newest dialog shown; the message is compared by prefix, since it may carry more
        // lines.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The record list a wallet button opens, once it shows that many rows. */
    private RecyclerView records(WalletActivity wallet, int button, int rows) {
        RecyclerView list = tap(wallet, button, RecordActivity.class).findViewById(R.id.record_recycler_view);
        await(() -> laidOut(list).getChildCount() == rows);
        return list;
    }

    /** Submits the form and hands its result to the card list, as Android does. */
    private void submit(BindCardActivity cards, InputActivity input) {
        // Read before the click, because the form is started from lastIntent and receiveResult
        // matches the result to that request.
        Intent request = lastIntent;
        click(input, R.id.submit);
        await(input::isFinishing);
        shadowOf(cards).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /** Fills name, account, bank name and address, as many as given. */
    private static void fill(InputActivity input, String... values) {
        // The value order is fixed to these fields; fewer values leave the later fields as they
        // are.
        int[] ids = {R.id.name, R.id.account, R.id.bank_name, R.id.address};
        for (int i = 0; i < values.length; i++) {
            ((EditText) input.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** Taps the tab; its list once it shows that many rows. */
    private static RecyclerView tab(Activity activity, int position, String title, int rows) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position);
        assertEquals(title, tab.getText().toString());
        tab.view.performClick();
        shadowOf(getMainLooper()).idle();
        // Fragments are matched by their section_number argument, which is one more than the tab
        // position.
        Fragment page = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.requireArguments().getInt("section_number") == position + 1).findFirst().get();
        RecyclerView list = page.requireView().findViewById(R.id.order_recyclerview);
        await(() -> rows == 0 ? ((BaseOrderAdapter) list.getAdapter()).getOrderBeanList() != null
                : laidOut(list).getChildCount() == rows);
        return list;
    }

    /** TestBackend.waitFor, failing if the condition never holds. */
    private static void await(BooleanSupplier condition) {
        TestBackend.waitFor(condition);
        // waitFor returns quietly on timeout or interrupt, so the condition is checked once more
        // to fail the test.
        assertTrue(condition.getAsBoolean());
    }

    private static <V extends View> V laidOut(V view) {
        // A fixed 1080×4000 frame, tall enough here for every row to be laid out and bound at
        // once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static List<String> texts(Activity activity, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(activity, id)).toList();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Depth first with the parent first, including empty and hidden TextViews, which has() and
     * row() search.
     */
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

    private static void has(View view, String... expected) {
        List<String> shown = texts(view);
        // Order does not matter; the failure message lists every text shown.
        assertTrue(shown.toString(), shown.containsAll(List.of(expected)));
    }

    private static View row(RecyclerView list, String text) {
        // The first child whose texts contain the exact string; otherwise the error lists all
        // texts of the list.
        return IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt).filter(row -> texts(row).contains(text))
                .findFirst().orElseThrow(() -> new AssertionError(text + " not in " + texts(list)));
    }

    /**
     * Filled by register() from the backend's login reply; the token is sent with an app prefix.
     */
    private static final class Account {
        String mobile, token, name, inviterCode;
    }

    /** A new account (password 123456), invited by the code when one is given, logged in. */
    private static Account register(String inviterCode) {
        Account a = new Account();
        // The counter padded to seven digits after the fixed prefix, so 42001 becomes 15910042001.
        a.mobile = String.format("1591%07d", MOBILES.incrementAndGet());
        api(null, "/code/code?mobile=" + a.mobile);
        // Registration needs the code the backend just issued, read back through lastCode.
        api(null, "/nftuser/register?mobile=" + a.mobile + "&password=123456&code=" + TestBackend.get().lastCode(a.mobile)
                + (inviterCode == null ? "" : "&miniprogramCode=" + inviterCode));
        // Logs in with the password to get the token, display name and the account's own inviter
        // code.
        JsonObject login = api(null, "/nftuser/login?mobile=" + a.mobile + "&password=123456").getAsJsonObject();
        a.token = login.get("token").getAsString();
        a.name = login.getAsJsonObject("user").get("name").getAsString();
        a.inviterCode = login.getAsJsonObject("user").get("inviterCode").getAsString();
        return a;
    }

    /** A new account with pay password 123456 and a paid Alipay recharge of 1000.00. */
    private static Account funded() {
        Account a = register(null);
        // A fresh code, because setting the pay password takes a new one.
        api(null, "/code/code?mobile=" + a.mobile);
        api(a, "/nftuser/addPayPassword?mobile=" + a.mobile + "&payPassword=123456&code=" + TestBackend.get().lastCode(a.mobile));
        // Setting 6 through platform 0 is the 1000.00 Alipay recharge, marked paid so the balance
        // holds it.
        TestBackend.get().markPaid(recharge(a, 6, 0));
        return a;
    }

    /** An unpaid recharge of the setting through the platform; returns its serial number. */
    private static String recharge(Account a, int setting, int platform) {
        // platformType is always 0; the platform argument goes in as payType.
        api(a, "/recharge/sandPay?rechargeSetting=" + setting + "&platformType=0&payType=" + platform + "&buyType=0");
        return serial(a, 0);
    }

    /** A field of a record the backend lists, newest first. */
    private static String field(Account a, String list, int index, String field) {
        // The listing must be a JSON array, and the field is read as a string even when it is
        // numeric.
        return api(a, list).getAsJsonArray().get(index).getAsJsonObject().get(field).getAsString();
    }

    private static String serial(Account a, int recharge) {
        return field(a, "/nftwallet/recharges", recharge, "serialNum");
    }

    /** Adds an Alipay (type 0) or bank (type 2) account of 张三 and returns its id. */
    private static int card(Account a, int type, String bankName) {
        api(a, "/nftwallet/addBank", "{\"bankType\":" + type + ",\"bankName\":\"" + bankName + "\",\"name\":\"张三\",\"account\":\""
                + (type == 0 ? "zs@example.com" : "6222000011112222") + "\",\"address\":\"深圳分行\"}");
        // The banks list is newest first, so index 0 is the account just added.
        return Integer.parseInt(field(a, "/nftwallet/banks", 0, "id"));
    }

    private static void buy(Account a, int product, int count) {
        // payType 0 with the pay password pays from the wallet balance at once.
        api(a, "/nftorder/createWalletOrder?productId=" + product + "&count=" + count + "&payType=0&payPassword=123456");
    }

    /** The seller lists the item at the price and the buyer buys it in the market. */
    private static void sell(Account seller, String item, int price, Account buyer) {
        api(seller, "/nftorder/collections/control?assetId=" + item + "&type=1&price=" + price + "&payPassword=123456");
        api(buyer, "/transaction/transaction/exchange?assetId=" + item + "&price=" + price + "&payPassword=123456");
    }

    /** The data of the backend's reply, which must succeed; a JSON body makes it a POST. */
    private static JsonElement api(Account a, String path, String... json) {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + TestBackend.get().getPort() + path);
        if (a != null) {
            // The same scheme the app's stored login uses: the token after an app prefix.
            request.header("Authorization", "app " + a.token);
        }
        if (json.length > 0) {
            // Only the first JSON argument is sent; with none, the request stays a GET.
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json[0]));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Success is the code field in the reply body; the HTTP status is not checked.
            assertEquals(path + " " + reply, 200, reply.get("code").getAsInt());
            return reply.get("data");
        } catch (IOException e) {
            // A network failure fails the test with the path that was being called.
            throw new AssertionError(path, e);
        }
    }
}
