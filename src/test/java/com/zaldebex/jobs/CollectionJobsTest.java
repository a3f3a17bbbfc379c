package com.zaldebex.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.MainActivity;
import com.zaldebex.R;
import com.zaldebex.TestBackend;
import com.zaldebex.common.Common;
import com.zaldebex.net.HttpResult;
import com.zaldebex.net.Network;
import com.zaldebex.net.Service;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.bean.LoginBean;
import com.zaldebex.ui.cert.CertificateActivity;
import com.zaldebex.ui.detail.PurchasedActivity;
import com.zaldebex.ui.detail.PurchasedOtherActivity;
import com.zaldebex.ui.extend.PasswordInputView;
import com.zaldebex.ui.me.SearchMyProductActivity;
import com.zaldebex.ui.synthesis.SynthesisActivity;
import com.zaldebex.ui.synthesis.SynthesisDetailActivity;
import com.zaldebex.ui.synthesis.SynthesisFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Issue #9: my collections end to end (Me tab, item detail, selling, transfer, certificate, images, synthesis). */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    private static int accounts;

    @Test
    public void meTabShowsHeaderItemsOnSaleFilterAndLoadsMore() {
        String mobile = account(12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 1);
        LoginBean login = login(mobile);
        sell(login, mine(login).get(0).getId(), "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(list), "我的数字藏品: 11"));
        assertTrue(hasText(list, login.getUser().getName()));
        assertTrue(hasText(list, login.getUser().getTxAddress()));
        click(list.findViewById(R.id.copy));
        assertEquals("地址复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(login.getUser().getTxAddress(), clipboard());
        assertTrue(list.findViewById(R.id.image).isShown()); // the activity poster
        assertEquals(1, texts(list, "(售)星河漫游").size());
        assertEquals(9, texts(list, "国潮锦鲤").size());

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout_me)).autoLoadMore();
        waitAnimated(() -> texts(laidOut(list), "国潮锦鲤").size() == 10);
        assertEquals(10, texts(list, "国潮锦鲤").size());

        click(list.findViewById(R.id.filter_sell));
        TestBackend.waitFor(() -> hasText(laidOut(list), "我的数字藏品: 1"));
        assertTrue(hasText(list, "(售)星河漫游"));
        assertTrue(hasText(list, "售价: ¥12.34"));
        assertFalse(hasText(list, "国潮锦鲤"));
        // Back on the tab after another one, the unchecked filter shows every item again.
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        RecyclerView again = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(again), "国潮锦鲤"));
        assertTrue(hasText(again, "我的数字藏品: 11"));
        assertFalse(((CheckBox) again.findViewById(R.id.filter_sell)).isChecked());
    }

    @Test
    public void searchOwnItemsByKeywordAndOpenOne() {
        login(account(3, 3, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView me = meTab(main);
        TestBackend.waitFor(() -> laidOut(me).findViewById(R.id.search) != null);
        click(me.findViewById(R.id.search));
        Intent intent = started(main, SearchMyProductActivity.class);
        SearchMyProductActivity search = Robolectric.buildActivity(SearchMyProductActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.synthesis_recycler_view);
        TestBackend.waitFor(() -> hasText(laidOut(list), "星河漫游"));
        assertEquals(3, list.getChildCount());

        ((EditText) search.findViewById(R.id.editor)).setText("古琴");
        click(search.findViewById(R.id.search_btn));
        TestBackend.waitFor(() -> !hasText(laidOut(list), "星河漫游"));
        assertEquals(2, texts(list, "古琴·流水").size());

        click(list.getChildAt(1));
        PurchasedActivity item = Robolectric.buildActivity(PurchasedActivity.class, started(search, PurchasedActivity.class)).setup().get();
        TestBackend.waitFor(() -> hasText(item.findViewById(R.id.title), "古琴·流水"));
        assertTrue(hasText(item.findViewById(R.id.title), "古琴·流水"));
    }

    @Test
    public void itemDetailShowsDataHashesAndSameProductList() {
        LoginBean login = login(account(1, 2, 1));
        CollectionBean bean = mine(login).get(0);
        PurchasedActivity item = openItem("星河漫游");
        assertEquals(Common.createProductNum(bean), text(item, R.id.desc));
        assertEquals(login.getUser().getName(), text(item, R.id.username));
        assertEquals(bean.getProductHash(), text(item, R.id.chain_hash));
        click(item.findViewById(R.id.copy_hash));
        assertEquals(bean.getProductHash(), clipboard());
        click(item.findViewById(R.id.copy_hash_trans));
        assertEquals(bean.getTransactionHash(), clipboard());
        assertEquals("交易哈希复制成功", ShadowToast.getTextOfLatestToast());

        RecyclerView others = item.findViewById(R.id.list);
        TestBackend.waitFor(() -> laidOut(others).getChildCount() == 2);
        assertEquals("同名藏品列表(2份)", text(item, R.id.total_count));
        assertEquals(2, texts(others, "查看详情").size());
        click(others.getChildAt(1).findViewById(R.id.show_detail));
        PurchasedOtherActivity other = Robolectric.buildActivity(PurchasedOtherActivity.class,
                started(item, PurchasedOtherActivity.class)).setup().get();
        TestBackend.waitFor(() -> text(other, R.id.title).equals("星河漫游"));
        assertTrue(text(other, R.id.chain_hash).startsWith("0x"));
        assertEquals("出售", text(other, R.id.exchange_text));
    }

    @Test
    public void certificateShowsTheItemsCertificate() {
        LoginBean login = login(account(3));
        CollectionBean bean = mine(login).get(0);
        PurchasedActivity item = openItem("古琴·流水");
        click(item.findViewById(R.id.certificate));
        CertificateActivity cert = Robolectric.buildActivity(CertificateActivity.class, started(item, CertificateActivity.class)).setup().get();
        TestBackend.waitFor(() -> text(cert, R.id.name).equals("古琴·流水"));
        assertEquals(login.getUser().getName(), text(cert, R.id.owner));
        assertEquals(bean.getAssetId(), text(cert, R.id.asset_id));
        assertEquals(bean.getProductHash(), text(cert, R.id.product_hash));
        assertEquals(bean.getTransactionHash(), text(cert, R.id.transaction_hash));
    }

    @Test
    public void saveCoverAndShareImage() throws IOException {
        login(account(1));
        PurchasedActivity item = openItem("星河漫游");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int before = saved(pictures);
        serveMediaHost();
        try {
            click(item.findViewById(R.id.download_img));
            assertEquals("正在保存", ShadowToast.getTextOfLatestToast());
            TestBackend.waitFor(() -> saved(pictures) == before + 1);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            click(item.findViewById(R.id.downloadImage));
            TestBackend.waitFor(() -> saved(pictures) == before + 2);
            assertEquals(before + 2, saved(pictures));
        } finally {
            Glide.tearDown();
        }
    }

    @Test
    public void sellAndTakeOffSaleWithThePayPassword() {
        login(account(1, 3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PurchasedActivity item = openItem(main, "古琴·流水");
        String serial = text(item, R.id.desc);
        assertEquals("出售", text(item, R.id.exchange_text));
        click(item.findViewById(R.id.exchange));
        View pop = dialogView(item, "exchangeDialogFragment");
        click(pop.findViewById(R.id.submit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.editor)).setText("12.34");
        click(pop.findViewById(R.id.submit));
        assertTrue(pop.findViewById(R.id.password_layout).isShown());
        PasswordInputView password = pop.findViewById(R.id.password_view);
        password.setText("654321");
        TestBackend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        TestBackend.waitFor(() -> text(item, R.id.exchange_text).equals("下架"));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());

        RecyclerView market = exchangeSearch(main, "古琴·流水");
        assertTrue(hasText(row(laidOut(market), serial), "¥12.34"));
        RecyclerView me = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(me), "(售)古琴·流水"));
        click(laidOut(me).findViewById(R.id.filter_sell));
        TestBackend.waitFor(() -> hasText(laidOut(me), "我的数字藏品: 1"));
        assertTrue(hasText(me, "售价: ¥12.34"));
        assertFalse(hasText(me, "星河漫游"));

        click(item.findViewById(R.id.exchange));
        ((PasswordInputView) dialogView(item, "exchangeDialogFragment").findViewById(R.id.password_view)).setText("123456");
        TestBackend.waitFor(() -> text(item, R.id.exchange_text).equals("出售"));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        click(laidOut(me).findViewById(R.id.filter_sell));
        TestBackend.waitFor(() -> hasText(laidOut(me), "我的数字藏品: 2"));
        assertTrue(hasText(me, "古琴·流水"));
        assertFalse(hasText(laidOut(exchangeSearch(main, "古琴·流水")), serial));
    }

    @Test
    public void transferToAnotherAccountChargesTheFee() {
        LoginBean receiver = login(account());
        LoginBean sender = login(account(2));
        int balance = balance(sender);
        int itemId = mine(sender).get(0).getId();
        PurchasedActivity item = openItem("青铜神兽");
        click(item.findViewById(R.id.transaction));
        View pop = dialogView(item, "transactionDialogFragment");
        TestBackend.waitFor(() -> hasText(pop, "本次转赠上链费用: ¥1.00"));
        EditText to = pop.findViewById(R.id.editor);
        to.setText("1380000");
        click(pop.findViewById(R.id.submit));
        assertEquals("请输入正确的地址/手机号", ShadowToast.getTextOfLatestToast());
        to.setText(receiver.getUser().getTxAddress());
        click(pop.findViewById(R.id.submit));
        ((PasswordInputView) pop.findViewById(R.id.password_view)).setText("123456");
        TestBackend.waitFor(item::isFinishing);
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        assertEquals(balance - 100, balance(sender));
        assertTrue(mine(sender).isEmpty());
        assertEquals(itemId, (int) mine(receiver).get(0).getId());
    }

    @Test
    public void synthesisUsesMatchingItemsAndRefusesAWrongPick() {
        login(account(12, 2, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView me = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(me), "国潮锦鲤"));
        click(me.findViewById(R.id.image));
        SynthesisActivity recipes = Robolectric.buildActivity(SynthesisActivity.class, started(main, SynthesisActivity.class)).setup().get();
        RecyclerView list = recipes.findViewById(R.id.synthesis_recycler_view);
        TestBackend.waitFor(() -> hasText(laidOut(list), "锦鲤双喜"));
        click(row(list, "凤凰涅槃"));
        SynthesisDetailActivity detail = Robolectric.buildActivity(SynthesisDetailActivity.class,
                started(recipes, SynthesisDetailActivity.class)).setup().get();
        assertEquals(2, texts(laidOut(detail.findViewById(R.id.synthesis_recycler_view)), "请选择藏品").size());
        pick(detail, 0, "国潮锦鲤");
        pick(detail, 1, "青铜神兽");
        synthesise(detail);
        assertEquals("请添加正确的藏品", ShadowToast.getTextOfLatestToast());
        pick(detail, 0, "星河漫游");
        synthesise(detail);
        assertEquals("开始合成", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> detail.findViewById(R.id.loading).getVisibility() != View.VISIBLE);

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_home);
        RecyclerView after = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(after), "凤凰涅槃"));
        assertTrue(hasText(after, "我的数字藏品: 2"));
        assertTrue(hasText(after, "国潮锦鲤"));
        assertFalse(hasText(after, "星河漫游"));
        assertFalse(hasText(after, "青铜神兽"));
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a new account (password and pay password 123456, balance 100000 fen) owning one item per product id. */
    private static String account(int... productIds) {
        TestBackend.get();
        Service api = Network.getInstance();
        String mobile = String.format("1390009%04d", ++accounts);
        ok(api.getCode(mobile).blockingFirst());
        ok(api.register(mobile, "123456", TestBackend.get().lastCode(mobile), "").blockingFirst());
        LoginBean bean = api.login(mobile, "123456", "", 0).blockingFirst().getData();
        String token = "app " + bean.getToken();
        bean.setToken(token);
        MainActivity.setLoginBean(bean);
        ok(api.getCode(mobile).blockingFirst());
        ok(api.addPayPassword(mobile, "123456", TestBackend.get().lastCode(mobile)).blockingFirst());
        HttpResult<Map<String, String>> pay = api.createOrderSandToken(token, 6, 0, 0, 0, "").blockingFirst();
        String order = JsonParser.parseString(ok(pay).get("data")).getAsJsonObject().get("data").getAsString();
        TestBackend.get().markPaid(JsonParser.parseString(order).getAsJsonObject().get("orderNo").getAsString());
        for (int id : productIds) {
            ok(api.createWalletOrder(token, id, 1, "123456", 0).blockingFirst());
        }
        MainActivity.setLoginBean(null);
        return mobile;
    }

    /** Starts the test logged in as mobile; returns the login saved for MainActivity. */
    private static LoginBean login(String mobile) {
        TestBackend.loginAs(mobile);
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("loginJson", null);
        return new Gson().fromJson(json, LoginBean.class);
    }

    /** Fills a synthesis slot through the picker, handing its result back as Android does. */
    private static void pick(SynthesisDetailActivity detail, int slot, String name) {
        RecyclerView slots = laidOut(detail.findViewById(R.id.synthesis_recycler_view));
        click(slots.getChildAt(slot));
        Intent request = started(detail, SynthesisFindActivity.class);
        SynthesisFindActivity find = Robolectric.buildActivity(SynthesisFindActivity.class, request).setup().get();
        RecyclerView list = find.findViewById(R.id.synthesis_recycler_view);
        TestBackend.waitFor(() -> hasText(laidOut(list), name));
        click(row(list, name));
        assertTrue(find.isFinishing());
        shadowOf(detail).receiveResult(request, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertTrue(hasText(row(laidOut(slots), name), name));
    }

    private static void synthesise(SynthesisDetailActivity detail) {
        click(detail.findViewById(R.id.btn_layout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static RecyclerView exchangeSearch(MainActivity main, String keyword) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_exchange);
        shadowOf(getMainLooper()).idle();
        View loading = main.findViewById(R.id.loading);
        TestBackend.waitFor(() -> !loading.isShown());
        ((EditText) main.findViewById(R.id.editor)).setText(keyword);
        click(main.findViewById(R.id.search_btn));
        TestBackend.waitFor(() -> !loading.isShown());
        return main.findViewById(R.id.exchange_recycler_view);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static int balance(LoginBean login) {
        return ok(Network.getInstance().walletPriceHasToken(login.getToken()).blockingFirst()).getBalancePrice();
    }

    private static int saved(File dir) {
        File[] files = dir.listFiles((d, name) -> name.startsWith("zaldebex_"));
        return files == null ? 0 : files.length;
    }

    /** Stands in for the media host the item screen loads its cover from: any of its URLs gives a small PNG. */
    private static void serveMediaHost() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(String.class, InputStream.class,
                new ModelLoaderFactory<String, InputStream>() {
                    @Override
                    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<String, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                                return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.LOCAL;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(String url) {
                                return url.startsWith("https://res.media.example/");
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** The account's items, latest first. */
    private static List<CollectionBean> mine(LoginBean login) {
        LoginBean current = MainActivity.getLoginBean();
        MainActivity.setLoginBean(login);
        try {
            return ok(Network.getInstance().collections(1, 100, 0).blockingFirst()).getCollectionList();
        } finally {
            MainActivity.setLoginBean(current);
        }
    }

    private static void sell(LoginBean login, int itemId, String price) {
        ok(Network.getInstance().collectionsControl(login.getToken(), 1, itemId, price, "123456").blockingFirst());
    }

    /** Opens the first Me-tab row showing name, as the user does, and waits for its detail. */
    private static PurchasedActivity openItem(MainActivity main, String name) {
        RecyclerView list = meTab(main);
        TestBackend.waitFor(() -> hasText(laidOut(list), name));
        click(row(list, name));
        PurchasedActivity item = Robolectric.buildActivity(PurchasedActivity.class, started(main, PurchasedActivity.class)).setup().get();
        TestBackend.waitFor(() -> text(item, R.id.title).equals(name));
        return item;
    }

    private static PurchasedActivity openItem(String name) {
        return openItem(Robolectric.buildActivity(MainActivity.class).setup().get(), name);
    }

    private static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's row that shows text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Like TestBackend.waitFor, but lets the clock run for animations. */
    private static void waitAnimated(BooleanSupplier cond) {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            TestBackend.waitFor(() -> true);
        }
    }

    private static <T> T ok(HttpResult<T> result) {
        assertEquals(result.getMessage(), 200, result.getCode());
        return result.getData();
    }

    private static RecyclerView meTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_me);
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.product_recyclerview);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    private static boolean hasText(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    /** The shown TextViews under root with exactly this text. */
    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text), found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> void collect(View view, Predicate<View> match, List<V> found) {
        if (match.test(view)) {
            found.add((V) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }
}
