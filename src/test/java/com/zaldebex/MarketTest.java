/*
 * Robolectric tests that drive MainActivity and the product, resale, web and popup screens against
 * TestBackend, checking both what the views show and what direct Service calls return. Each test
 * logs in through main(), which keeps its ActivityController in mains so closeMains can close it
 * afterwards. Replies arrive asynchronously, so checks poll with TestBackend.waitFor, and the main
 * looper is idled wherever a dialog, popup or started activity must appear first. The view helpers
 * force a 1080 by 20000 layout so RecyclerView rows bind, then search the view tree for exact
 * texts. Listings, purchases and registrations made through api() are later expected to show up on
 * screen.
 */
package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static com.zaldebex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaldebex.net.Network;
import com.zaldebex.net.Service;
import com.zaldebex.ui.adapter.ExchangeRecyclerViewAdapter;
import com.zaldebex.ui.adapter.HomeRecyclerViewAdapter;
import com.zaldebex.ui.bean.CollectionBean;
import com.zaldebex.ui.detail.DetailActivity;
import com.zaldebex.ui.detail.ExchangeDetailActivity;
import com.zaldebex.ui.detail.ExchangeDetailOtherActivity;
import com.zaldebex.ui.html.HtmltextActivity;
import com.zaldebex.ui.other.ExchangeOtherProductActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue #8: Home, product detail and buying, the Exchange tab, resale and chain lookup. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * A buys through the UI and B is the seller in listAsB. PAY is the pay password for both
     * accounts and, in register, also the new account's login password.
     */
    private static final String A = "13800000001", B = "13800000002", PAY = "123456";
    /**
     * The toast text the buying tests wait for after a payment goes through.
     */
    private static final String BOUGHT = "购买成功,可在我的藏品中查看";
    /**
     * Static, so each registration in the same JVM gets the next suffix: the first gives
     * 13908080001, the second 13908080002.
     */
    private static int registered;
    /**
     * JUnit makes a new instance for each test, so this list starts empty and holds only the
     * current test's MainActivity controllers.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** Main screens may go (the detail screens, which end the process, are left alone). */
    @After
    public void closeMains() {
        // close takes each activity through to destroy, so one test's fragments and dialogs are
        // torn down before the next test runs.
        mains.forEach(ActivityController::close);
    }

    /**
     * Paging on Home: the first page gives 11 adapter items, load-more brings the count to 13, a
     * second load-more is refused, and a refresh goes back to 11 and allows load-more again.
     */
    @Test
    public void homeShowsBannersProductStatesAndPages() {
        MainActivity main = main(A);
        RecyclerView list = view(main, R.id.home_recycler_view);
        row(list, "平台上线公告");
        assertEquals("热销中", text(row(list, "星河漫游"), R.id.status));
        assertEquals("已售罄", text(row(list, "水墨仙鹤"), R.id.status));
        assertEquals("2099-01-01 10:00:00 开售", text(row(list, "未来机甲"), R.id.status));
        assertEquals(11, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout_home);
        assertTrue(refresh.autoLoadMore());
        // Lets the load-more animation and reply run before polling for the new count.
        animate(1000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        row(list, "国潮锦鲤");
        animate(1000);
        // autoLoadMore returns false here, so no further page is requested once the second page is
        // in.
        assertFalse(refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        animate(1000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, list.getAdapter().getItemCount());
        animate(1000);
        assertTrue(refresh.autoLoadMore());
    }

    /**
     * With the banner list cleared the adapter still counts 11 items, and the product row still
     * binds.
     */
    @Test
    public void homeShowsEveryProductWhileThereAreNoBanners() {
        RecyclerView list = view(main(A), R.id.home_recycler_view);
        row(list, "平台上线公告");
        row(list, "晨曦钢琴曲");
        HomeRecyclerViewAdapter home = (HomeRecyclerViewAdapter) list.getAdapter();
        home.setBannerList(null); // as a news reply without data leaves it
        home.notifyDataSetChanged();
        assertEquals(11, home.getItemCount());
        row(list, "晨曦钢琴曲");
    }

    /**
     * The update dialog is only offered when the backend reports a higher version code.
     */
    @Test
    public void homeOffersTheUpdateOnlyForAHigherVersionCode() {
        main(A);
        // With the default version code, no dialog carrying the update title is showing.
        assertNull(dialogWith("发现新版本"));
        TestBackend.get().setVersionCode("99");
        try {
            MainActivity main = main(A);
            waitFor(() -> dialogWith("发现新版本") != null);
            AlertDialog dialog = (AlertDialog) dialogWith("发现新版本");
            assertNotNull(find(dialog.getWindow().getDecorView(), "修复已知问题，优化藏品展示"));
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
            // Runs the positive button's handler so it can start the download intent.
            shadowOf(getMainLooper()).idle();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://res.nft-market.example/app/zaldebex.apk", intent.getDataString());
        } finally {
            // Resetting the version code in finally keeps later tests from seeing the update
            // dialog, even if an assertion fails.
            TestBackend.get().setVersionCode("1");
        }
    }

    /**
     * The free-product offer for a new account is shown, survives a recreate without being
     * doubled, can be claimed, and is not offered again on the next login.
     */
    @Test
    public void aNewAccountClaimsTheFreeProductOnce() {
        String mobile = register();
        MainActivity first = main(mobile);
        waitFor(() -> popup(first) != null);
        shadowOf(getMainLooper()).idle();
        // recreate swaps in a new activity, and the controller's get returns that new one.
        MainActivity main = mains.get(0).recreate().get(); // turned while the offer shows: Home offers it anew
        waitFor(() -> popup(main) != null);
        shadowOf(getMainLooper()).idle();
        // After the recreate exactly one dialog is showing, so the old offer did not stay up
        // beside the new one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        View pop = popup(main).getDialog().getWindow().getDecorView();
        assertNotNull(find(pop, "新人礼·祥云"));
        find(pop, "立即领取").performClick();
        toast("领取成功，可在我的藏品中查看");
        row(meList(main), "新人礼·祥云");

        MainActivity again = main(mobile);
        row(view(again, R.id.home_recycler_view), "星河漫游");
        // Gives Home time to decide on the offer before checking that no popup fragment exists.
        animate(1000);
        assertNull(popup(again));
    }

    /**
     * The banner is tapped and its article is loaded into HtmltextActivity's WebView with a base
     * URL.
     */
    @Test
    public void aBannerOpensItsArticle() {
        MainActivity main = main(A);
        View banner = row(view(main, R.id.home_recycler_view), "未来机甲预告");
        // click climbs to the nearest ancestor with a listener, since the banner's text view need
        // not be the clickable one.
        click(find(banner, "未来机甲预告"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebView web = view(Robolectric.buildActivity(HtmltextActivity.class, intent).setup().get(), R.id.html);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p style=\"color:#336699\">三维机甲模型即将开售，首发 20% 限量"));
        assertTrue(html.contains("src=\"https://res.media-host.example/profile/upload/news/2-detail.png\""));
    }

    /**
     * The detail screen shows title, count, author and price. Its buy button is enabled only for
     * the product on sale, and is disabled for the upcoming and the sold-out ones.
     */
    @Test
    public void productDetailShowsTheProductAndItsBuyState() {
        MainActivity main = main(A);
        DetailActivity detail = openProduct(main, "星河漫游");
        assertEquals("星河漫游", text(detail, R.id.title));
        assertEquals("100份", text(detail, R.id.count));
        assertEquals("林晓", text(detail, R.id.info));
        assertEquals("¥ 9.90", text(detail, R.id.price));
        assertTrue(detail.findViewById(R.id.buy_button).isEnabled());
        // The unity container holds a text view carrying the message it was sent: an image message
        // for this product and a glb message for the upcoming one.
        assertNotNull(find(detail.findViewById(R.id.unity_container), "GetImageMessage: https://res.artvault.example/profile/upload/product/1.png"));
        WebView info = detail.findViewById(R.id.product_info_text);
        assertTrue(shadowOf(info).getLastLoadDataWithBaseURL().data.contains("星空下的漫游者"));

        DetailActivity later = openProduct(main, "未来机甲");
        assertEquals("即将开售", waitText(later, R.id.buy_button, "即将开售"));
        assertFalse(later.findViewById(R.id.buy_button).isEnabled());
        assertNotNull(find(later.findViewById(R.id.unity_container), "GetGlbMessage: https://res.artvault.example/profile/upload/product/6.glb"));
        assertFalse(openProduct(main, "水墨仙鹤").findViewById(R.id.buy_button).isEnabled());
    }

    /**
     * Paying from the wallet deducts the total and adds the items. Choosing the other way only
     * opens a cashier page, and neither the balance nor the items change.
     */
    @Test
    public void buyingWithTheWalletOrAnotherWay() {
        MainActivity main = main(A);
        String token = MainActivity.getLoginBean().getToken();
        // Balances are whole fen, so 8.90 each is 890.
        int balance = balance(token);
        long items = myItems();
        DetailActivity detail = openProduct(main, "晨曦钢琴曲");

        View pop = buyPopup(detail);
        EditText quantity = pop.findViewById(R.id.editor);
        // A cleared field goes to 1 on minus and to 1 on plus; a second plus makes it 2, giving 2
        // × 8.90 = ¥17.80.
        quantity.setText("");
        find(pop, "－").performClick();
        assertEquals("1", quantity.getText().toString());
        quantity.setText("");
        find(pop, "＋").performClick();
        assertEquals("1", quantity.getText().toString());
        find(pop, "＋").performClick();
        assertEquals("¥17.80", text(pop, R.id.total_price));
        pop.findViewById(R.id.submit).performClick();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.password_layout).getVisibility());
        EditText password = pop.findViewById(R.id.password_view);
        // Setting the password text on its own starts the payment; there is no extra click. A
        // wrong password leaves the balance unchanged.
        password.setText("654321");
        toast("支付密码错误");
        assertEquals(balance, balance(token));
        password.setText(PAY);
        toast(BOUGHT);
        // Two items at 890 fen take 1780 from the balance.
        assertEquals(balance - 2 * 890, balance(token));
        RecyclerView me = meList(main);
        row(me, "我的数字藏品: " + (items + 2));
        row(me, "晨曦钢琴曲");

        // The popup opens afresh with quantity 1, which is why the cashier page shows ¥8.90.
        View other = buyPopup(detail);
        other.findViewById(R.id.select_radio_other).performClick();
        other.findViewById(R.id.submit).performClick();
        ((EditText) other.findViewById(R.id.password_view)).setText(PAY);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        HtmltextActivity page = Robolectric.buildActivity(HtmltextActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        String html = shadowOf((WebView) page.findViewById(R.id.html)).getLastLoadDataWithBaseURL().data;
        // The first entry of order(0, 0) is taken to be the order just made.
        String orderNo = api().order(0, 0).blockingFirst().getData().get(0).getOrderNum();
        assertTrue(html.contains("收银台") && html.contains(orderNo) && html.contains("¥8.90"));
        // This order went to the cashier page unpaid, so the balance and item count stay as they
        // were after the wallet purchase.
        assertEquals(balance - 2 * 890, balance(token));
        assertEquals(items + 2, myItems());
    }

    /**
     * Exchange listings can be sorted by price, filtered by category and searched by name.
     * Searching resets the category label to all categories.
     */
    @Test
    public void exchangeTabSearchesSortsAndFilters() {
        // B lists an item of product 10 at 1 fen, so the price sort must put a 1-fen row first,
        // shown as ¥0.01.
        int mine = listAsB(10, 1);
        MainActivity main = main(A);
        RecyclerView list = exchange(main);
        assertTrue(rows(list).size() > 1 && rows(list).stream().allMatch(c -> c.getSale() == 1));

        pick(main, R.id.sort_layout, "价格从低到高");
        List<CollectionBean> sorted = rows(list);
        assertEquals(1, (int) sorted.get(0).getSalePrice());
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getSalePrice() <= sorted.get(i).getSalePrice());
        }
        row(list, "¥0.01");

        pick(main, R.id.category_layout, "音乐");
        assertEquals("音乐", text(main, R.id.category));
        // The music filter keeps only product type 2 and includes B's listing, so product 10 is of
        // that type.
        assertTrue(rows(list).stream().allMatch(c -> c.getProductType() == 2));
        assertTrue(rows(list).stream().anyMatch(c -> c.getId() == mine));

        search(main, "晨曦");
        assertEquals("全部分类", text(main, R.id.category));
        assertTrue(rows(list).stream().allMatch(c -> c.getProductName().equals("晨曦钢琴曲")));
        assertTrue(rows(list).stream().anyMatch(c -> c.getId() == mine));
    }

    /**
     * A resale takes the price from the buyer and pays the seller that price less a fee. The item
     * then belongs to the buyer and is off sale.
     */
    @Test
    public void resaleMovesTheItemAndTheMoneyLessTheFee() {
        // Listed at 1234 fen, shown as ¥12.34.
        int item = listAsB(1, 1234);
        String seller = token(B);
        int sellerBalance = balance(seller);
        MainActivity main = main(A);
        String buyer = MainActivity.getLoginBean().getToken();
        int buyerBalance = balance(buyer);
        ExchangeDetailActivity detail = openResale(main, "星河漫游", item, "¥12.34");
        assertEquals("星河漫游", text(detail, R.id.title));
        assertEquals("藏家B", text(detail, R.id.username));
        row(detail.findViewById(R.id.list), "铸造");

        View pop = buyPopup(detail);
        assertEquals("¥12.34", text(pop, R.id.total_price));
        ((EditText) pop.findViewById(R.id.password_view)).setText(PAY);
        toast(BOUGHT);
        assertEquals(buyerBalance - 1234, balance(buyer));
        // The seller receives 1234 − 61 = 1173 fen; 61 is the fee kept on this sale.
        assertEquals(sellerBalance + 1234 - 61, balance(seller));
        CollectionBean bought = api().sellCollectionDetail(item).blockingFirst().getData();
        assertEquals("藏家A", bought.getOwner());
        assertEquals(0, (int) bought.getSale());
    }

    /**
     * The other-copies list starts in serial order and includes sold copies. It can be re-sorted
     * by price or limited to copies on sale, and a row opens that copy's detail.
     */
    @Test
    public void otherCopiesOfAProduct() {
        int item = listAsB(12, 100);
        ExchangeDetailActivity detail = openResale(main(A), "国潮锦鲤", item, "¥1.00");
        // Only created, not set up, so its detail reply has not arrived when more_id is tapped.
        ExchangeDetailActivity early = Robolectric.buildActivity(ExchangeDetailActivity.class, detail.getIntent()).create().get();
        early.findViewById(R.id.more_id).performClick(); // before its detail reply: nothing to open yet
        assertNull(shadowOf(early).getNextStartedActivity());
        detail.findViewById(R.id.more_id).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ExchangeOtherProductActivity others = Robolectric.buildActivity(ExchangeOtherProductActivity.class, intent).setup().get();
        RecyclerView list = others.findViewById(R.id.exchange_other_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        List<String> numbers = texts(list, R.id.id_num);
        int index = api().sellCollectionDetail(item).blockingFirst().getData().getAssetIndex();
        // Serials read "#index/500"; the listed copy's own serial must be among the rows.
        assertTrue(numbers.size() > 3 && numbers.contains("#" + index + "/500"));
        assertTrue(ascending(numbers));
        assertTrue(texts(list, R.id.action).contains("已出售"));

        others.findViewById(R.id.radio_price).performClick();
        // The price sort is applied once the reply comes back, so this polls until the prices go
        // up row by row.
        waitFor(() -> ascending(texts(list, R.id.price)));
        assertTrue(ascending(texts(list, R.id.price)) && texts(list, R.id.price).contains("¥1.00"));
        ((CheckBox) others.findViewById(R.id.checkbox)).setChecked(true);
        // Checking the box keeps only copies on sale.
        waitFor(() -> texts(list, R.id.action).stream().allMatch("出售中"::equals));
        assertTrue(texts(list, R.id.action).stream().allMatch("出售中"::equals));

        String first = texts(list, R.id.price).get(0);
        // The first row's price is read before tapping, and the opened copy must show the same
        // price.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(others).getNextStartedActivity();
        ExchangeDetailOtherActivity copy = Robolectric.buildActivity(ExchangeDetailOtherActivity.class, next).setup().get();
        waitFor(() -> first.equals(price(copy)));
        assertEquals(first, price(copy));
        assertEquals("国潮锦鲤", text(copy, R.id.title));
    }

    /**
     * Looking up a purchase's transaction hash shows its on-chain record. A malformed hash is
     * rejected locally without showing the loading view.
     */
    @Test
    public void chainLookupShowsThePurchaseReceipt() {
        MainActivity main = main(A);
        String token = MainActivity.getLoginBean().getToken();
        // Buys one of product 12 through the API, and takes the first entry of collections(1, 1,
        // 0) as that purchase.
        api().createWalletOrder(token, 12, 1, PAY, 0).blockingFirst();
        CollectionBean bought = api().collections(1, 1, 0).blockingFirst().getData().getCollectionList().get(0);
        tab(main, R.id.navigation_search);
        EditText editor = view(main, R.id.editor);

        editor.setText("0x1234");
        main.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入正确的哈希值", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.loading).getVisibility());

        editor.setText(bought.getTransactionHash());
        main.findViewById(R.id.search_btn).performClick();
        waitFor(() -> main.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals(bought.getTransactionHash(), text(main, R.id.transaction_hash));
        assertEquals(bought.getProductHash(), text(main, R.id.product_hash));
        assertEquals(bought.getAssetId(), text(main, R.id.asset_id));
        // From is the zero address and To is the buyer's own address, so the record is the item's
        // creation for the buyer.
        assertEquals("0x0000000000000000000000000000000000000000", text(main, R.id.from));
        assertEquals(MainActivity.getLoginBean().getUser().getTxAddress(), text(main, R.id.to));
        assertEquals("已确认", text(main, R.id.status));
        assertEquals("国潮锦鲤", text(main, R.id.name));
        assertTrue(text(main, R.id.block_num).matches("\\d+"));
    }

    /**
     * loginAs runs before the activity is built and set up, so the new MainActivity is created
     * after that login.
     */
    private MainActivity main(String mobile) {
        TestBackend.loginAs(mobile);
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    /** A new account registered through the backend (password PAY, no pay password). */
    private static String register() {
        // Pads the counter to four digits after the fixed prefix, making an 11-digit mobile.
        String mobile = String.format("1390808%04d", ++registered);
        api().getCode(mobile).blockingFirst();
        // lastCode reads the code TestBackend issued to getCode for this mobile, so registration
        // needs no real SMS.
        api().register(mobile, PAY, TestBackend.get().lastCode(mobile), null).blockingFirst();
        return mobile;
    }

    private static Service api() {
        // Called only for its effect; its result is discarded before the shared Service is taken.
        TestBackend.get();
        return Network.getInstance();
    }

    private static String token(String mobile) {
        // Logs in with the fixed password and prefixes "app " to form the token string passed to
        // the wallet and collection calls.
        return "app " + api().login(mobile, "12345678", "", 0).blockingFirst().getData().getToken();
    }

    private static int balance(String token) {
        // Returns the balance in fen as an int.
        return api().walletPriceHasToken(token).blockingFirst().getData().getBalancePrice();
    }

    private static long myItems() {
        // Page size 1 is enough, since only the total count is read.
        return api().collections(1, 1, 0).blockingFirst().getData().getTotal();
    }

    /** B buys one item of the product and puts it on sale at the price (fen); returns its id. */
    private static int listAsB(int productId, int price) {
        // Each call checks for code 200, so a failed purchase or listing fails the test at the
        // step that caused it.
        String b = token(B);
        assertEquals(200, api().createWalletOrder(b, productId, 1, PAY, 0).blockingFirst().getCode());
        // Takes the first of B's items of this product as the one just bought.
        int id = api().collectionsProduct(b, productId, 0).blockingFirst().getData().getCollectionList().get(0).getId();
        // Status 1 with the price as a string puts the item on sale, confirmed with the pay
        // password.
        assertEquals(200, api().collectionsControl(b, 1, id, String.valueOf(price), PAY).blockingFirst().getCode());
        return id;
    }

    /**
     * Returns null when Home has not shown the free-product offer, since the fragment is looked up
     * by its tag.
     */
    private static DialogFragment popup(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag("freeProductDialogFragment");
    }

    /** Taps the Home row and opens the DetailActivity it starts, once the product has loaded. */
    private static DetailActivity openProduct(MainActivity main, String name) {
        row(view(main, R.id.home_recycler_view), name).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitText(detail, R.id.title, name);
        return detail;
    }

    private static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
    }

    /**
     * Switches to the Exchange tab, waits for its list view to exist, then for the first load to
     * finish.
     */
    private static RecyclerView exchange(MainActivity main) {
        tab(main, R.id.navigation_exchange);
        RecyclerView list = view(main, R.id.exchange_recycler_view);
        loaded(main);
        return list;
    }

    private static void search(MainActivity main, String keyword) {
        ((EditText) main.findViewById(R.id.editor)).setText(keyword);
        main.findViewById(R.id.search_btn).performClick();
        loaded(main);
    }

    /**
     * The tapped layout opens a PopupWindow whose content is a RecyclerView of entries; the
     * matching entry is tapped and the reload awaited.
     */
    private static void pick(MainActivity main, int layout, String entry) {
        main.findViewById(layout).performClick();
        row((RecyclerView) latestPopup().getContentView(), entry).performClick();
        loaded(main);
    }

    /** Waits for the Exchange tab's loading view to go once the list has been asked for. */
    private static void loaded(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
    }

    /** Opens the newest listings with the keyword on the Exchange tab, then the item's row. */
    private static ExchangeDetailActivity openResale(MainActivity main, String keyword, int item, String price) {
        // Sorts by newest and searches before scanning, so the fresh listing is on the first page
        // of results.
        RecyclerView list = exchange(main);
        pick(main, R.id.sort_layout, "最新发布");
        search(main, keyword);
        // Lays out the list so that findViewHolderForAdapterPosition has bound holders for the
        // positions found in the adapter's list.
        laidOut(list);
        for (int i = 0; i < rows(list).size(); i++) {
            if (rows(list).get(i).getId() == item) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent must carry the listing's id as collectionId.
        assertEquals(item, intent.getIntExtra("collectionId", -1));
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, intent).setup().get();
        RecyclerView records = detail.findViewById(R.id.list);
        // Waits for both the bottom price and the transfer records, which arrive in separate
        // replies.
        waitFor(() -> price.equals(price(detail)) && records.getAdapter().getItemCount() > 0);
        return detail;
    }

    private static View buyPopup(Activity detail) {
        // The popup opened by the buy button is taken as the application's latest PopupWindow.
        detail.findViewById(R.id.buy_button).performClick();
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView meList(MainActivity main) {
        tab(main, R.id.navigation_me);
        return view(main, R.id.product_recyclerview);
    }

    private static List<CollectionBean> rows(RecyclerView list) {
        // Reads the adapter's own bean list, so fields like price in fen and product type can be
        // checked without reading views.
        return ((ExchangeRecyclerViewAdapter) list.getAdapter()).getProductList();
    }

    private static Dialog dialogWith(String text) {
        // Idling first lets pending show calls run before the shown dialogs are searched.
        shadowOf(getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Polls until the latest toast matches, then asserts so a mismatch fails with both texts.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void click(View view) {
        // Walks up the parents until a view with a click listener is found, then clicks that one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Lets animations and replies run for about this long. */
    private static void animate(long millis) {
        // Advances the looper's virtual clock, then waits the same real time so replies from other
        // threads can land.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static <T extends View> T view(Activity activity, int id) {
        // Polls until the view with this id exists, since tabs and screens inflate their content
        // later.
        waitFor(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    private static String waitText(Activity activity, int id, String text) {
        // Returns the text only once it matches, so callers can assert on the returned value.
        waitFor(() -> text.equals(text(activity, id)));
        return text(activity, id);
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The resale price at the bottom (record rows have prices too). */
    private static String price(ExchangeDetailActivity detail) {
        // Looks only inside the cmd bar, because record rows also have price views.
        return text(detail.findViewById(R.id.cmd), R.id.price);
    }

    /** Whether serials ("#12/500") or prices ("¥6.90") go up, row by row. */
    private static boolean ascending(List<String> texts) {
        for (int i = 1; i < texts.size(); i++) {
            if (number(texts.get(i - 1)) > number(texts.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static double number(String text) {
        // Strips a leading # or ¥ and everything from a slash on: "#12/500" gives 12 and "¥6.90"
        // gives 6.9.
        return Double.parseDouble(text.replaceAll("^[#¥]|/.*$", ""));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows bound by this forced layout are counted, so the list holds as many entries as
        // the 20000 px height can bind.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** The bound row holding the text, waiting for it to appear. */
    private static View row(RecyclerView list, String text) {
        // Polls until a bound row holds the text, then returns the direct child of the list that
        // contains it.
        waitFor(() -> find(laidOut(list), text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static View laidOut(View view) {
        // An exact 1080 by 20000 size makes the RecyclerView bind enough rows for the checks
        // without scrolling.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /**
     * Depth-first search for a TextView whose text exactly equals the string. contentEquals also
     * matches styled text, and the first match found is returned.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
