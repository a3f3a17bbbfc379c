/*
 * Tests the collection screens end to end under Robolectric against TestBackend. Each test
 * registers a fresh account through the Service API, logs in as it, then taps through
 * MainActivity, the item detail and the screens it opens, and checks text, toasts, the clipboard,
 * saved files and server state. Robolectric does not launch started activities: started() reads
 * the intent a screen asked for, next() builds that activity from it, and receiveResult hands
 * results back. Work is asynchronous, so each step idles the main looper and waits with await or
 * waitAnimated, and lists are laid out by hand so their rows exist before they are searched.
 */
package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.me.SearchMyProductActivity;
import com.zaldebex.ui.synthesis.SynthesisActivity;
import com.zaldebex.ui.synthesis.SynthesisDetailActivity;
import com.zaldebex.ui.synthesis.SynthesisFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Issue #9: my collections end to end (Me tab, item detail, selling, transfer, certificate, images, synthesis). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * RGB of every pixel in the cover served by serveMediaHost; saveCoverAndShareImage looks for
     * it again in the saved share image.
     */
    private static final int COVER = 0x3366CC;
    /**
     * Shared by all tests of the class. account() increments it before each attempt, so a mobile
     * number is not tried twice and one the backend refuses moves on to the next.
     */
    private static int accounts;

    @Test
    public void meTabShowsHeaderItemsOnSaleFilterAndLoadsMore() {
        // Eleven items: ten of product 12, then one of product 1. mine() lists the latest first,
        // so get(0) is the product-1 item, which is put on sale; its amount 1234 later shows as
        // ¥12.34, so the amount is in fen.
        LoginBean login = login(account(12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 1));
        ok(Network.getInstance().collectionsControl(login.getToken(), 1, mine(login).get(0).getId(), "1234", "123456").blockingFirst());
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = meTab(main);
        // Each poll lays the list out again, because the header binds only after the first page
        // has arrived.
        await(() -> hasText(laidOut(list), "我的数字藏品: 11"));
        assertTrue(hasText(list, login.getUser().getName()));
        assertTrue(hasText(list, login.getUser().getTxAddress()));
        click(laidOut(list).findViewById(R.id.copy));
        assertEquals("地址复制成功", toast());
        assertEquals(login.getUser().getTxAddress(), clipboard());
        assertTrue(laidOut(list).findViewById(R.id.image).isShown()); // the activity poster
        // The first page holds ten rows, the item on sale plus nine of product 12, so loading more
        // must bring the tenth.
        assertEquals(1, count(list, "(售)星河漫游"));
        assertEquals(9, count(list, "国潮锦鲤"));

        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout_me)).autoLoadMore();
        // Loading more animates the footer, so the looper clock has to advance; waitAnimated does
        // that in 50 ms steps.
        waitAnimated(() -> count(laidOut(list), "国潮锦鲤") == 10);

        click(laidOut(list).findViewById(R.id.filter_sell));
        // The header counts only the filtered items, here the single item on sale.
        await(() -> hasText(laidOut(list), "我的数字藏品: 1"));
        assertTrue(hasText(list, "(售)星河漫游"));
        assertTrue(hasText(list, "售价: ¥12.34"));
        assertFalse(hasText(list, "国潮锦鲤"));
        // Back on the tab after another one, the unchecked filter shows every item again.
        tab(main, R.id.navigation_home);
        // The Me tab's views are made again after switching away, so the list is looked up afresh
        // and the filter starts unchecked.
        RecyclerView again = meTab(main);
        await(() -> hasText(laidOut(again), "国潮锦鲤"));
        assertTrue(hasText(again, "我的数字藏品: 11"));
        assertFalse(((CheckBox) again.findViewById(R.id.filter_sell)).isChecked());
    }

    @Test
    public void aRefreshThatCannotReachTheServerStopsSpinning() {
        login(account(1));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = meTab(main);
        await(() -> hasText(laidOut(list), "星河漫游"));
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout_me);
        // While offline the app cannot reach the server; the finally block restores the base URL,
        // so later tests reach the backend even when an assertion fails.
        TestBackend.offline();
        try {
            assertTrue(refresh.autoRefresh());
            // autoRefresh starts the header animation, and the failed request must bring the state
            // back to RefreshState.None.
            assertTrue(refresh.getState() != RefreshState.None);
            waitAnimated(() -> refresh.getState() == RefreshState.None);
        } finally {
            TestBackend.useBaseUrl(null);
        }
    }

    @Test
    public void searchOwnItemsByKeywordAndOpenOne() {
        // Three items, two of them product 3, so the keyword search below should return exactly
        // those two.
        login(account(3, 3, 1));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView me = meTab(main);
        await(() -> laidOut(me).findViewById(R.id.search) != null);
        click(me.findViewById(R.id.search));
        SearchMyProductActivity search = next(main, SearchMyProductActivity.class);
        RecyclerView list = search.findViewById(R.id.synthesis_recycler_view);
        await(() -> hasText(laidOut(list), "星河漫游"));
        // After layout the list has one child per item, three in all.
        assertEquals(3, list.getChildCount());

        ((EditText) search.findViewById(R.id.editor)).setText("古琴");
        click(search.findViewById(R.id.search_btn));
        await(() -> !hasText(laidOut(list), "星河漫游"));
        assertEquals(2, count(list, "古琴·流水"));

        // Child 1 is the second of the two rows left by the search.
        click(list.getChildAt(1));
        PurchasedActivity item = next(search, PurchasedActivity.class);
        await(() -> text(item, R.id.title).equals("古琴·流水"));
    }

    @Test
    public void itemDetailShowsDataHashesAndSameProductList() {
        LoginBean login = login(account(1, 2, 1));
        CollectionBean bean = mine(login).get(0);
        PurchasedActivity item = openItem("星河漫游");
        // The expected serial is derived through Common.createProductNum, the same way the screen
        // builds it.
        assertEquals(Common.createProductNum(bean), text(item, R.id.desc));
        assertEquals(login.getUser().getName(), text(item, R.id.username));
        assertEquals(bean.getProductHash(), text(item, R.id.chain_hash));
        click(item.findViewById(R.id.copy_hash));
        assertEquals(bean.getProductHash(), clipboard());
        click(item.findViewById(R.id.copy_hash_trans));
        assertEquals(bean.getTransactionHash(), clipboard());
        assertEquals("交易哈希复制成功", toast());

        RecyclerView others = item.findViewById(R.id.list);
        // The account holds two items of product 1, so the same-name list shows two rows.
        await(() -> laidOut(others).getChildCount() == 2);
        assertEquals("同名藏品列表(2份)", text(item, R.id.total_count));
        assertEquals(2, count(others, "查看详情"));
        click(others.getChildAt(1).findViewById(R.id.show_detail));
        PurchasedOtherActivity other = next(item, PurchasedOtherActivity.class);
        await(() -> text(other, R.id.title).equals("星河漫游"));
        assertTrue(text(other, R.id.chain_hash).startsWith("0x"));
        assertEquals("出售", text(other, R.id.exchange_text));
    }

    @Test
    public void itemOpenedLoggedOutLoadsOnceTheLoginComesBack() throws Exception {
        LoginBean login = login(account(2));
        // The static login is cleared by reflection, and the intent carries the string "null" as
        // its login extra, so the screen opens with no login to load with.
        Field held = PurchasedActivity.class.getDeclaredField("loginBean"); // none in a new process
        held.setAccessible(true);
        held.set(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasedActivity.class)
                .putExtra("collectionId", mine(login).get(0).getId()).putExtra("loginBean", "null");
        PurchasedActivity item = start(PurchasedActivity.class, intent);
        click(item.findViewById(R.id.copy_hash)); // nothing loaded: the tap does nothing
        assertNull(toast());
        click(item.findViewById(R.id.transaction));
        // Without a login the transfer tap starts LoginActivity. The test answers with result code
        // 2 and the login as JSON, after which the screen must load the item.
        Intent request = started(item, LoginActivity.class);
        shadowOf(item).receiveResult(request, 2, new Intent().putExtra("loginBean", new Gson().toJson(login)));
        await(() -> text(item, R.id.title).equals("青铜神兽"));
        click(item.findViewById(R.id.transaction));
        // The transfer dialog fragment is found by its tag; the fee line appears only after the
        // fee has been fetched.
        await(() -> hasText(dialogView(item, "transactionDialogFragment"), "本次转赠上链费用: ¥1.00"));
    }

    @Test
    public void certificateShowsTheItemsCertificate() {
        LoginBean login = login(account(3));
        CollectionBean bean = mine(login).get(0);
        PurchasedActivity item = openItem("古琴·流水");
        click(item.findViewById(R.id.certificate));
        CertificateActivity cert = next(item, CertificateActivity.class);
        await(() -> text(cert, R.id.name).equals("古琴·流水"));
        assertEquals(login.getUser().getName(), text(cert, R.id.owner));
        assertEquals(bean.getAssetId(), text(cert, R.id.asset_id));
        assertEquals(bean.getProductHash(), text(cert, R.id.product_hash));
        assertEquals(bean.getTransactionHash(), text(cert, R.id.transaction_hash));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share image is drawn for real
    public void saveCoverAndShareImage() throws IOException {
        login(account(1));
        PurchasedActivity item = openItem("星河漫游");
        // The permission is granted first so the save does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory can hold files from earlier tests, so the count is taken relative to this
        // starting value.
        int before = saved(pictures);
        serveMediaHost();
        try {
            click(item.findViewById(R.id.download_img));
            assertEquals("正在保存", toast());
            await(() -> saved(pictures) == before + 1);
            assertEquals("保存成功", toast());
            click(item.findViewById(R.id.downloadImage));
            await(() -> saved(pictures) == before + 2);
            // The test takes the last name in sorted order as the share image, the second file
            // saved.
            File[] files = pictures.listFiles((d, name) -> name.startsWith("zaldebex_"));
            Arrays.sort(files);
            BufferedImage share = ImageIO.read(files[files.length - 1]);
            // The share image is 1280 pixels square. At (640, 200) the cover pixel passes through
            // unchanged.
            assertEquals(1280, share.getWidth());
            assertEquals(1280, share.getHeight());
            assertEquals(COVER, share.getRGB(640, 200) & 0xFFFFFF); // the cover
            int band = share.getRGB(4, 1276) & 0xFFFFFF; // the number band dims the cover's bottom
            // The blue channel near the bottom-left corner must lie strictly between 0 and COVER's
            // 0xCC: dimmed by the band, but not black.
            assertTrue(band != COVER && (band & 0xFF) < (COVER & 0xFF) && (band & 0xFF) > 0);
            boolean number = false; // white text in the band
            for (int x = 0; x < 1280 && !number; x++) {
                for (int y = 1180; y < 1280 && !number; y++) {
                    // The mask keeps the top four bits of each channel, so any pixel with all
                    // channels at 0xF0 or above counts as white, for example 0xF5F8FA gives
                    // 0xF0F0F0; only the bottom 100 rows are searched.
                    number = (share.getRGB(x, y) & 0xF0F0F0) == 0xF0F0F0;
                }
            }
            assertTrue(number);
        } finally {
            // Dropping the Glide singleton removes the prepended loader, so it cannot serve images
            // in other tests.
            Glide.tearDown();
        }
    }

    @Test
    public void sellAndTakeOffSaleWithThePayPassword() {
        login(account(1, 3));
        MainActivity main = start(MainActivity.class, null);
        PurchasedActivity item = openItem(main, "古琴·流水");
        String serial = text(item, R.id.desc);
        assertEquals("出售", text(item, R.id.exchange_text));
        click(item.findViewById(R.id.exchange));
        View pop = dialogView(item, "exchangeDialogFragment");
        click(pop.findViewById(R.id.submit));
        // Submitting with no amount is refused with a toast and the password step stays hidden.
        assertEquals("请输入正确的金额", toast());
        ((EditText) pop.findViewById(R.id.editor)).setText("18.88");
        click(pop.findViewById(R.id.submit));
        // A valid amount reveals the pay-password field inside the same dialog.
        assertTrue(pop.findViewById(R.id.password_layout).isShown());
        PasswordInputView password = pop.findViewById(R.id.password_view);
        password.setText("654321");
        // A wrong password is refused with a toast; the dialog stays open, so the right one can be
        // typed into the same view.
        await(() -> "支付密码错误".equals(toast()));
        password.setText("123456");
        await(() -> text(item, R.id.exchange_text).equals("下架"));
        assertEquals("上架成功", toast());

        RecyclerView market = exchangeSearch(main, "古琴·流水");
        // The market row is matched by the serial read from the detail screen, so the price is
        // checked on this very item.
        assertTrue(hasText(row(laidOut(market), serial), "¥18.88"));
        RecyclerView me = meTab(main);
        await(() -> hasText(laidOut(me), "(售)古琴·流水"));
        click(laidOut(me).findViewById(R.id.filter_sell));
        await(() -> hasText(laidOut(me), "我的数字藏品: 1"));
        assertTrue(hasText(me, "售价: ¥18.88"));
        assertFalse(hasText(me, "星河漫游"));

        // With the item on sale, the exchange button asks only for the password, with no amount
        // step.
        click(item.findViewById(R.id.exchange));
        ((PasswordInputView) dialogView(item, "exchangeDialogFragment").findViewById(R.id.password_view)).setText("123456");
        await(() -> text(item, R.id.exchange_text).equals("出售"));
        assertEquals("下架成功", toast());
        click(laidOut(me).findViewById(R.id.filter_sell));
        await(() -> hasText(laidOut(me), "我的数字藏品: 2"));
        assertTrue(hasText(me, "古琴·流水"));
        // After the take-off, a market search must no longer list the serial.
        assertFalse(hasText(laidOut(exchangeSearch(main, "古琴·流水")), serial));
    }

    @Test
    public void transferToAnotherAccountChargesTheFee() {
        // The receiver owns nothing, so after the transfer its first item must be the one sent.
        LoginBean receiver = login(account());
        LoginBean sender = login(account(2));
        int balance = balance(sender);
        int itemId = mine(sender).get(0).getId();
        MainActivity main = start(MainActivity.class, null);
        PurchasedActivity item = openItem(main, "青铜神兽");
        click(item.findViewById(R.id.transaction));
        View pop = dialogView(item, "transactionDialogFragment");
        await(() -> hasText(pop, "本次转赠上链费用: ¥1.00"));
        EditText to = pop.findViewById(R.id.editor);
        // A seven-digit number is refused as neither an address nor a phone number.
        to.setText("1380000");
        click(pop.findViewById(R.id.submit));
        assertEquals("请输入正确的地址/手机号", toast());
        to.setText(receiver.getUser().getTxAddress());
        click(pop.findViewById(R.id.submit));
        ((PasswordInputView) pop.findViewById(R.id.password_view)).setText("123456");
        // A successful transfer finishes the item screen.
        await(item::isFinishing);
        assertEquals("转赠成功", toast());
        // The fee of ¥1.00 is 100 fen taken from the balance.
        assertEquals(balance - 100, balance(sender));
        // Hands a cancelled result for the item's intent back to MainActivity, whose Me list must
        // then reload and show the sender with no items.
        shadowOf(main).receiveResult(item.getIntent(), Activity.RESULT_CANCELED, null);
        await(() -> hasText(laidOut(main.findViewById(R.id.product_recyclerview)), "我的数字藏品: 0"));
        assertEquals(itemId, (int) mine(receiver).get(0).getId());
    }

    @Test
    public void sellAndTransferDialogsComeBackWithTheScreen() {
        login(account(2));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView me = meTab(main);
        await(() -> hasText(laidOut(me), "青铜神兽"));
        click(row(me, "青铜神兽"));
        ActivityController<PurchasedActivity> item = restoredWith(
                Robolectric.buildActivity(PurchasedActivity.class, started(main, PurchasedActivity.class)).setup(), R.id.exchange);
        View sell = dialogView(item.get(), "exchangeDialogFragment");
        assertTrue(hasText(sell, "青铜神兽"));
        ((EditText) sell.findViewById(R.id.editor)).setText("5");
        click(sell.findViewById(R.id.submit));
        ((PasswordInputView) sell.findViewById(R.id.password_view)).setText("123456");
        await(() -> text(item.get(), R.id.exchange_text).equals("下架"));
        assertEquals("上架成功", toast());

        // The already recreated screen goes through the same cycle again, now with the transfer
        // dialog open, so both dialogs are checked after recreation.
        View give = dialogView(restoredWith(item, R.id.transaction).get(), "transactionDialogFragment");
        assertTrue(hasText(give, "青铜神兽"));
        await(() -> hasText(give, "本次转赠上链费用: ¥1.00"));
        ((EditText) give.findViewById(R.id.editor)).setText("1380000");
        click(give.findViewById(R.id.submit));
        assertEquals("请输入正确的地址/手机号", toast());
    }

    @Test
    public void synthesisUsesMatchingItemsAndRefusesAWrongPick() {
        // The account holds product 12, product 2 and product 1; the recipe picked below uses two
        // of them.
        login(account(12, 2, 1));
        MainActivity main = start(MainActivity.class, null);
        RecyclerView me = meTab(main);
        await(() -> hasText(laidOut(me), "国潮锦鲤"));
        // The poster on the Me tab opens the list of synthesis recipes.
        click(me.findViewById(R.id.image));
        SynthesisActivity recipes = next(main, SynthesisActivity.class);
        RecyclerView list = recipes.findViewById(R.id.synthesis_recycler_view);
        await(() -> hasText(laidOut(list), "锦鲤双喜"));
        click(row(list, "凤凰涅槃"));
        SynthesisDetailActivity detail = next(recipes, SynthesisDetailActivity.class);
        // Both slots of the chosen recipe start empty.
        assertEquals(2, count(laidOut(detail.findViewById(R.id.synthesis_recycler_view)), "请选择藏品"));
        pick(detail, 0, "国潮锦鲤");
        pick(detail, 1, "青铜神兽");
        synthesise(detail);
        // A pair that does not match the recipe is refused with a toast, and the screen stays
        // open.
        assertEquals("请添加正确的藏品", toast());
        pick(detail, 0, "星河漫游");
        synthesise(detail);
        await(detail::isFinishing);
        // showedToast searches all toasts shown, since a later toast has already replaced this one
        // as the latest.
        assertTrue(ShadowToast.showedToast("开始合成"));
        assertEquals("合成成功", toast());

        tab(main, R.id.navigation_home);
        RecyclerView after = meTab(main);
        // After synthesis the two consumed items are gone and the new one is listed, leaving two
        // items.
        await(() -> hasText(laidOut(after), "凤凰涅槃"));
        assertTrue(hasText(after, "我的数字藏品: 2"));
        assertTrue(hasText(after, "国潮锦鲤"));
        assertFalse(hasText(after, "星河漫游"));
        assertFalse(hasText(after, "青铜神兽"));
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a new account (password and pay password 123456, balance 100000 fen) owning one item per product id. */
    private static String account(int... productIds) {
        // Obtained before the first request, as in the app start test.
        TestBackend.get();
        Service api = Network.getInstance();
        String mobile;
        do {
            // Four zero-padded digits follow the prefix, so the first attempt is 13900090001. A
            // code is requested before each try, and registering repeats until it returns 200.
            mobile = String.format("1390009%04d", ++accounts);
            ok(api.getCode(mobile).blockingFirst());
        } while (api.register(mobile, "123456", TestBackend.get().lastCode(mobile), "").blockingFirst().getCode() != 200);
        LoginBean bean = api.login(mobile, "123456", "", 0).blockingFirst().getData();
        // The token is stored with the "app " prefix, and MainActivity's static login is set for
        // the calls below; it is cleared before returning, so each test starts logged out.
        String token = "app " + bean.getToken();
        bean.setToken(token);
        MainActivity.setLoginBean(bean);
        // Adding the pay password needs a fresh code.
        ok(api.getCode(mobile).blockingFirst());
        ok(api.addPayPassword(mobile, "123456", TestBackend.get().lastCode(mobile)).blockingFirst());
        // A top-up order is created; its order number sits in JSON nested inside data.data, and
        // the backend marks that order paid.
        HttpResult<Map<String, String>> pay = api.createOrderSandToken(token, 6, 0, 0, 0, "").blockingFirst();
        String order = JsonParser.parseString(ok(pay).get("data")).getAsJsonObject().get("data").getAsString();
        TestBackend.get().markPaid(JsonParser.parseString(order).getAsJsonObject().get("orderNo").getAsString());
        // One wallet order per product id, paid with the pay password; a repeated id gives two
        // items of that product.
        for (int id : productIds) {
            ok(api.createWalletOrder(token, id, 1, "123456", 0).blockingFirst());
        }
        MainActivity.setLoginBean(null);
        return mobile;
    }

    /** Starts the test logged in as mobile; returns the login saved for MainActivity. */
    private static LoginBean login(String mobile) {
        TestBackend.loginAs(mobile);
        // The login is read back from the app's LoginInfo preferences, so the test uses the same
        // token the app does.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("loginJson", null);
        return new Gson().fromJson(json, LoginBean.class);
    }

    /**
     * Taps the button of the loaded item screen, then makes the screen again from the state it
     * saves, as Android does when it has ended the process in the background (rotation leaves
     * this screen as it is).
     */
    private static ActivityController<PurchasedActivity> restoredWith(ActivityController<PurchasedActivity> item, int button) {
        // Waits for the item to load, since the button needs the loaded item; the title checked is
        // fixed to 青铜神兽.
        await(() -> text(item.get(), R.id.title).equals("青铜神兽"));
        click(item.get().findViewById(button));
        Bundle saved = new Bundle();
        // The screen is paused and stopped before its state is saved, in the order Android uses.
        item.pause().stop().saveInstanceState(saved);
        // A new activity is built from the same intent and set up with the saved bundle.
        ActivityController<PurchasedActivity> restored = Robolectric.buildActivity(PurchasedActivity.class, item.getIntent()).setup(saved);
        await(() -> text(restored.get(), R.id.title).equals("青铜神兽"));
        return restored;
    }

    /** Fills a synthesis slot through the picker, handing its result back as Android does. */
    private static void pick(SynthesisDetailActivity detail, int slot, String name) {
        RecyclerView slots = laidOut(detail.findViewById(R.id.synthesis_recycler_view));
        click(slots.getChildAt(slot));
        // The slot tap starts the picker, which the test must build from that intent by hand.
        Intent request = started(detail, SynthesisFindActivity.class);
        SynthesisFindActivity find = start(SynthesisFindActivity.class, request);
        RecyclerView list = find.findViewById(R.id.synthesis_recycler_view);
        await(() -> hasText(laidOut(list), name));
        click(row(list, name));
        assertTrue(find.isFinishing());
        // The finished picker's result code and intent go back to the detail screen as the answer
        // to the same request.
        shadowOf(detail).receiveResult(request, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertTrue(hasText(row(laidOut(slots), name), name));
    }

    private static void synthesise(SynthesisDetailActivity detail) {
        click(detail.findViewById(R.id.btn_layout));
        // Synthesis asks for confirmation; the positive button of the latest dialog confirms it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static RecyclerView exchangeSearch(MainActivity main, String keyword) {
        tab(main, R.id.navigation_exchange);
        View loading = main.findViewById(R.id.loading);
        // Loading must be hidden both before typing and after searching, or the list could still
        // hold the previous results.
        await(() -> !loading.isShown());
        ((EditText) main.findViewById(R.id.editor)).setText(keyword);
        click(main.findViewById(R.id.search_btn));
        await(() -> !loading.isShown());
        return main.findViewById(R.id.exchange_recycler_view);
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        // Idling runs the pending fragment commit, so the dialog is attached before lookup;
        // requireView fails if it has no view.
        shadowOf(getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private static int balance(LoginBean login) {
        return ok(Network.getInstance().walletPriceHasToken(login.getToken()).blockingFirst()).getBalancePrice();
    }

    private static int saved(File dir) {
        File[] files = dir.listFiles((d, name) -> name.startsWith("zaldebex_"));
        // listFiles returns null when the directory does not exist, which counts as zero files.
        return files == null ? 0 : files.length;
    }

    /** Stands in for the media host the item screen loads its cover from: any of its URLs gives a small PNG file of colour COVER. */
    private static void serveMediaHost() throws IOException {
        File png = File.createTempFile("cover", ".png");
        // An 8 by 8 image, each of its 64 pixels set to COVER.
        BufferedImage cover = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            cover.setRGB(i % 8, i / 8, COVER);
        }
        ImageIO.write(cover, "png", png);
        // Prepending puts this loader ahead of Glide's own String loaders, so matching cover URLs
        // are loaded from the temporary PNG through the File loader.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(String.class, InputStream.class,
                new ModelLoaderFactory<String, InputStream>() {
                    @Override
                    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                        ModelLoader<File, InputStream> files = factory.build(File.class, InputStream.class);
                        return new ModelLoader<String, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                                return files.buildLoadData(png, width, height, options);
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
        // collections() takes no token and reads MainActivity's static login, so this login is
        // swapped in and the previous one is restored in finally, even on failure.
        LoginBean current = MainActivity.getLoginBean();
        MainActivity.setLoginBean(login);
        try {
            return ok(Network.getInstance().collections(1, 100, 0).blockingFirst()).getCollectionList();
        } finally {
            MainActivity.setLoginBean(current);
        }
    }

    /** Opens the first Me-tab row showing name, as the user does, and waits for its detail. */
    private static PurchasedActivity openItem(MainActivity main, String name) {
        RecyclerView list = meTab(main);
        await(() -> hasText(laidOut(list), name));
        click(row(list, name));
        PurchasedActivity item = next(main, PurchasedActivity.class);
        await(() -> text(item, R.id.title).equals(name));
        return item;
    }

    private static PurchasedActivity openItem(String name) {
        return openItem(start(MainActivity.class, null), name);
    }

    /** The activity that from started last, of class cls, set up from its intent. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        return start(cls, started(from, cls));
    }

    private static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent started(Activity from, Class<? extends Activity> cls) {
        // getNextStartedActivity returns the latest intent the activity started; the class check
        // makes a wrong target fail here.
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
        // Failing with the missing text points straight at the row that was not bound.
        throw new AssertionError("no row with " + text);
    }

    /** TestBackend.waitFor, then the condition must hold. */
    private static void await(BooleanSupplier cond) {
        TestBackend.waitFor(cond);
        // waitFor can return without the condition holding; checking again turns a timeout into a
        // test failure.
        assertTrue(cond.getAsBoolean());
    }

    /** Like await, but lets the clock run for animations. */
    private static void waitAnimated(BooleanSupplier cond) {
        // Waits at most 10 seconds of real time. Each round advances the looper clock by 50 ms for
        // animations, then sleeps 10 ms so background threads can progress.
        for (long end = System.currentTimeMillis() + 10_000; !cond.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(cond.getAsBoolean());
    }

    private static <T> T ok(HttpResult<T> result) {
        // The server's message becomes the failure text when the code is not 200.
        assertEquals(result.getMessage(), 200, result.getCode());
        return result.getData();
    }

    private static void tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(id);
        shadowOf(getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static RecyclerView meTab(MainActivity main) {
        tab(main, R.id.navigation_me);
        return main.findViewById(R.id.product_recyclerview);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it fails if nothing has been copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click handler posted before the test checks its effects.
        shadowOf(getMainLooper()).idle();
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    private static boolean hasText(View root, String text) {
        return count(root, text) > 0;
    }

    /** How many shown TextViews under view have exactly this text. */
    private static int count(View view, String text) {
        // Only shown TextViews count, with exact equality, so hidden views or text containing the
        // string do not add to the total.
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
