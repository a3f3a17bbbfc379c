/*
 * Robolectric tests that walk the account flows through the real screens against TestBackend. Most
 * tests register a fresh number with newAccount, set the starting login with TestBackend.loginAs
 * and open the Me tab through meTab. Helpers click views, catch each started intent with shadowOf,
 * build the next activity from it and pass results back with receiveResult. Replies arrive
 * asynchronously, so each step waits with TestBackend.waitFor on a toast, a finishing screen, a
 * new SMS code or changed text before asserting. The shared state checked is MainActivity's static
 * login bean and the "LoginInfo" preferences.
 */
package com.zaldebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.sun.net.httpserver.HttpServer;
import com.zaldebex.net.Network;
import com.zaldebex.net.Service;
import com.zaldebex.ui.bean.UserBean;
import com.zaldebex.ui.html.HtmltextActivity;
import com.zaldebex.ui.login.LoginActivity;
import com.zaldebex.ui.paypassword.PayPasswordActivity;
import com.zaldebex.ui.register.RegisterActivity;
import com.zaldebex.ui.register.RegisterWebViewActivity;
import com.zaldebex.ui.setting.SettingActivity;
import com.zaldebex.ui.userinfo.UserInfoActivity;
import com.zaldebex.ui.wallet.WalletActivity;
import com.zaldebex.utils.DownLoadImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/** Issue #7: login, register, forgotten password, pay password, user info and settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Source of random number suffixes, so each new account most likely gets a mobile number the
     * backend has not seen.
     */
    private static final Random RANDOM = new Random();
    /**
     * Set on every meTab call, so a test can take the current MainActivity through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Bad input is tried in order: a ten-digit number, then a valid number with the agreement
     * unticked, then a wrong password. Only after these comes the right password, after which the
     * header and the saved login JSON must show the user.
     */
    @Test
    public void passwordLoginFromMeShowsTheUserAndStopsBadInput() {
        String mobile = newAccount("pass1234");
        TestBackend.loginAs(null);
        MainActivity main = meTab();
        assertEquals("点击登录", header(main).getText().toString());
        LoginActivity login = openLogin(main);

        // Dropping the first digit leaves ten digits, which the login screen rejects before
        // anything else.
        text(login, R.id.username, mobile.substring(1));
        text(login, R.id.password, "pass1234");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        text(login, R.id.username, mobile);
        login.findViewById(R.id.login).performClick();
        assertEquals("您需要先同意《用户协议》", ShadowToast.getTextOfLatestToast());
        // text never ticks the agreement box, and neither rejection may leave the loading
        // indicator showing.
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.loading).getVisibility());

        submitLogin(login, mobile, "wrong1234");
        TestBackend.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected password keeps the login screen open.
        assertFalse(login.isFinishing());

        submitLogin(login, mobile, "pass1234");
        // New accounts are named 用户 plus the last four digits: a number ending in 5678 gives
        // 用户5678.
        finishLogin(main, login, "用户" + mobile.substring(7));
        String saved = main.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("loginJson", "");
        // The stored login must carry the number and a token that starts with "app ".
        assertTrue(saved.contains("\"token\":\"app ") && saved.contains(mobile));
    }

    @Test
    public void aLoginThatCannotReachTheServerSaysSoAndStopsLoading() {
        TestBackend.loginAs(null);
        LoginActivity login = openLogin(meTab());
        TestBackend.offline();
        try {
            submitLogin(login, "13800000001", "12345678");
            TestBackend.waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TestBackend.useBaseUrl(null);
        }
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failure must hide the loading indicator and keep the screen open for another try.
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.loading).getVisibility());
        assertFalse(login.isFinishing());
    }

    /** Passwords, pay passwords and card details go in the request body, never in a logged URL. */
    @Test
    public void secretsTravelInTheRequestBody() throws Exception {
        List<String[]> seen = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port, read back below to build the base URL.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", ex -> {
            // Each request's URI and body are recorded as a pair for the checks below.
            seen.add(new String[]{ex.getRequestURI().toString(), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // Every call gets the same code-500 JSON reply at once; only what was sent matters
            // here.
            byte[] reply = "{\"code\":500,\"message\":\"拒绝\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        recorder.start();
        TestBackend.useBaseUrl("http://127.0.0.1:" + recorder.getAddress().getPort());
        try {
            Service api = Network.getInstance();
            // blockingFirst runs the four calls one after another, so all four are recorded before
            // the server stops.
            api.login("13800000001", "Secret-pass", null, 0).blockingFirst();
            api.addPayPassword("13800000001", "Secret-pay", "1234").blockingFirst();
            api.bankCardAuthentic("Secret-card", "张三", "Secret-id", "13800000001").blockingFirst();
            api.collectionsControl("app t", 1, 7, "9.90", "Secret-sell").blockingFirst();
        } finally {
            TestBackend.useBaseUrl(null);
            recorder.stop(0);
        }
        assertEquals(4, seen.size());
        for (String[] request : seen) {
            // The URI or body is the assertion message, so a failure shows the offending request.
            assertFalse(request[0], request[0].contains("Secret"));
            assertTrue(request[1], request[1].contains("Secret-"));
        }
    }

    @Test
    public void smsCodeLogin() {
        TestBackend.loginAs(null);
        MainActivity main = meTab();
        LoginActivity login = openLogin(main);
        // change_login switches the screen to SMS-code login and shows the code field.
        login.findViewById(R.id.change_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_layout).getVisibility());
        String mobile = "13800000001";
        // The code recorded before the request may be null; Objects.equals compares it either way
        // until a new code appears.
        String before = TestBackend.get().lastCode(mobile);
        text(login, R.id.username, mobile);
        login.findViewById(R.id.get_code).performClick();
        TestBackend.waitFor(() -> !Objects.equals(before, TestBackend.get().lastCode(mobile)));
        text(login, R.id.code, TestBackend.get().lastCode(mobile));
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // The fixed number's account is expected to show the nickname 藏家A instead of a 用户 default.
        finishLogin(main, login, "藏家A");
    }

    @Test
    public void savedLoginSurvivesARestartAndRequestsCarryTheToken() {
        String mobile = newAccount("pass1234");
        TestBackend.loginAs(null);
        MainActivity main = meTab();
        LoginActivity login = openLogin(main);
        submitLogin(login, mobile, "pass1234");
        finishLogin(main, login, "用户" + mobile.substring(7));

        // MainActivity is fully torn down before the next meTab builds a new one.
        controller.pause().stop().destroy();
        MainActivity.setLoginBean(null); // a new process keeps only the saved login
        main = meTab();
        assertEquals("用户" + mobile.substring(7), header(main).getText().toString());
        assertEquals(mobile, MainActivity.getLoginBean().getUser().getMobile());
        // userInfo takes no token argument, so getting this number's user back shows the restored
        // login reaches the requests.
        UserBean me = Network.getInstance().userInfo().blockingFirst().getData();
        assertEquals(mobile, me.getMobile());
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        String mobile = newAccount("123456");
        TestBackend.loginAs(null);
        MainActivity main = meTab();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.forget_password).performClick();
        // The forgotten-password link starts RegisterActivity in its reset mode, titled 重置密码.
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("重置密码", ((TextView) reset.findViewById(R.id.actionTitle)).getText().toString());

        fillRegister(reset, mobile, "newpass12", "newpass13");
        reset.findViewById(R.id.submit).performClick();
        // Mismatched repeat passwords are refused on the screen.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        text(reset, R.id.password_rep, "newpass12");
        reset.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(reset::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // The original login screen is still open and is reused with the new password.
        submitLogin(login, mobile, "newpass12");
        finishLogin(main, login, "用户" + mobile.substring(7));
    }

    @Test
    public void registerFromLoginThenLogIn() {
        TestBackend.loginAs(null);
        MainActivity main = meTab();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.register).performClick();
        // Registration, like login, is blocked until the agreement is ticked.
        assertEquals("您需要先同意《用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        login.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterWebViewActivity web = Robolectric.buildActivity(RegisterWebViewActivity.class, intent).setup().get();
        // The register button's intent opens the web sign-up page first.
        assertEquals(Network.HTML_URL + "/register", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // The register intent's "type" 0 is RegisterActivity's registration mode.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(intent).setClass(login, RegisterActivity.class)).setup().get();
        assertEquals("新用户注册", ((TextView) register.findViewById(R.id.actionTitle)).getText().toString());
        String mobile = freeMobile();
        fillRegister(register, mobile, "regpass12", "regpass12");
        register.findViewById(R.id.submit).performClick();
        // Submitting shows a dialog whose positive button must be pressed before the screen
        // finishes.
        AlertDialog dialog = alert();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        submitLogin(login, mobile, "regpass12");
        finishLogin(main, login, "用户" + mobile.substring(7));
    }

    @Test
    public void payPasswordFromTheWallet() {
        String mobile = newAccount("123456");
        TestBackend.loginAs(mobile);
        MainActivity main = meTab();
        // newAccount already requested a code for this number, so before is not null and equals
        // can be called on it.
        String before = TestBackend.get().lastCode(mobile);
        PayPasswordActivity pay = openPayPassword(main);
        pay.findViewById(R.id.get_code).performClick();
        TestBackend.waitFor(() -> !before.equals(TestBackend.get().lastCode(mobile)));
        // Idling the main looper runs the UI updates posted by the reply before the title is read.
        shadowOf(getMainLooper()).idle();
        TextView title = pay.findViewById(R.id.actionTitle);
        // The title says no pay password has been set yet.
        assertEquals("设置6位数字操作密码", title.getText().toString());

        text(pay, R.id.password, "654321");
        text(pay, R.id.password_rep, "654320");
        text(pay, R.id.code, TestBackend.get().lastCode(mobile));
        pay.findViewById(R.id.submit).performClick();
        // Different passwords are refused with 密码填写有误.
        assertEquals("密码填写有误", ShadowToast.getTextOfLatestToast());
        text(pay, R.id.password_rep, "654321");
        pay.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(pay::isFinishing);
        assertEquals("操作密码设置成功，", ShadowToast.getTextOfLatestToast());

        // A second visit fetches the state again, so the title turns to the already-set text once
        // the reply arrives.
        TextView again = openPayPassword(main).findViewById(R.id.actionTitle);
        TestBackend.waitFor(() -> "您已设置操作密码，可在此修改".contentEquals(again.getText()));
        assertEquals("您已设置操作密码，可在此修改", again.getText().toString());
    }

    @Test
    public void userInfoChangesNicknameAndAvatar() throws Exception {
        String mobile = newAccount("123456");
        TestBackend.loginAs(mobile);
        MainActivity main = meTab();
        // The header's user card starts UserInfoActivity for a result, kept in started for the
        // hand-back at the end.
        headerRow(main).findViewById(R.id.user_info_card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, started.intent).setup().get();

        info.findViewById(R.id.user_name_layout).performClick();
        AlertDialog dialog = alert();
        ((TextView) dialog.findViewById(R.id.editor)).setText("新");
        dialog.findViewById(R.id.submit).performClick();
        // A one-character nickname is refused locally.
        assertEquals("昵称不能少于2位", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.editor)).setText("新昵称");
        dialog.findViewById(R.id.submit).performClick();
        // The dialog closes once the backend accepts the name.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals("新昵称", ((TextView) info.findViewById(R.id.username_text)).getText().toString());

        // A picture in the public Pictures folder, picked in the album.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Listing the folder first lets the file written by saveImage be found as the one new
        // name.
        List<String> before = pictures.exists() ? Arrays.asList(pictures.list()) : List.of();
        assertTrue(DownLoadImage.saveImage(info, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // findFirst().get() throws if no new file appeared, which fails the test.
        File picked = Arrays.stream(pictures.listFiles()).filter(f -> !before.contains(f.getName())).findFirst().get();
        info.findViewById(R.id.user_avatar_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        EasyPhotosActivity album = Robolectric.buildActivity(EasyPhotosActivity.class, pick.intent).setup().get();
        ViewGroup content = album.findViewById(android.R.id.content);
        // The album's list is the first child of the content view's first child; every entry whose
        // item equals the saved file's name is clicked.
        ListView list = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        int last = list.getAdapter().getCount() - 1;
        for (int i = 0; i <= last; i++) {
            if (picked.getName().equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        // Picking a photo closes the album at once, and the test hands its result to the user info
        // screen itself.
        assertTrue(album.isFinishing());
        shadowOf(info).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        TestBackend.waitFor(() -> MainActivity.getLoginBean().getUser().getAvatar() != null);
        String avatar = MainActivity.getLoginBean().getUser().getAvatar();
        assertTrue(avatar.startsWith("https://res.example/profile/upload/"));
        // The avatar's path after the resource host is fetched from the local backend's port, and
        // its bytes must equal the picked file.
        String uploaded = avatar.substring("https://res.example".length());
        try (InputStream in = new URL("http://127.0.0.1:" + TestBackend.get().getPort() + uploaded).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(picked.toPath()), in.readAllBytes()));
        }

        // The backend and the saved login JSON must both hold the new name and avatar.
        UserBean saved = Network.getInstance().userInfo().blockingFirst().getData();
        assertEquals("新昵称", saved.getName());
        assertEquals(avatar, saved.getAvatar());
        String loginJson = main.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("loginJson", "");
        assertTrue(loginJson.contains("新昵称") && loginJson.contains(uploaded));
        info.finish();
        // Even a cancelled result makes the Me header reload and show the new nickname.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        TestBackend.waitFor(() -> "新昵称".contentEquals(header(main).getText()));
        assertEquals("新昵称", header(main).getText().toString());
    }

    @Test
    public void settingsVersionAgreementUpdateAndLogout() {
        TestBackend.loginAs(newAccount("123456"));
        MainActivity main = meTab();
        // In the header row, the view with id user_agreement starts SettingActivity for a result.
        headerRow(main).findViewById(R.id.user_agreement).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        assertEquals("1.0.0", ((TextView) setting.findViewById(R.id.version_text)).getText().toString());

        setting.findViewById(R.id.user_agreement).performClick();
        // The agreement page arrives asynchronously through loadDataWithBaseURL, so the test waits
        // until that call is recorded.
        HtmltextActivity html = Robolectric.buildActivity(HtmltextActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        WebView page = html.findViewById(R.id.html);
        TestBackend.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("欢迎使用数字藏品平台"));

        // The backend's version code equals the app's: no update.
        setting.findViewById(R.id.version).performClick();
        TestBackend.waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
        // An older installed app gets the update dialog, whose button opens the APK link.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionCode = 0;
        setting.findViewById(R.id.version).performClick();
        // alert returns null until a showing AlertDialog exists, which is what the wait polls for.
        TestBackend.waitFor(() -> alert() != null);
        AlertDialog update = alert();
        assertEquals("发现新版本", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://res.nft-market.example/app/zaldebex.apk", shadowOf(setting).getNextStartedActivity().getDataString());

        // Logout asks for confirmation. After it the screen finishes, the static bean is cleared
        // and the saved login key is removed.
        setting.findViewById(R.id.btn).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertNull(MainActivity.getLoginBean());
        assertNull(main.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).getString("loginJson", null));
        // The settings result code is passed on, so the Me header falls back to 点击登录.
        shadowOf(main).receiveResult(started.intent, shadowOf(setting).getResultCode(), null);
        TestBackend.waitFor(() -> "点击登录".contentEquals(header(main).getText()));
        assertEquals("点击登录", header(main).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private static String freeMobile() {
        // nextInt(100_000_000) gives 0 to 99,999,999, padded to eight digits: 42 becomes 137
        // followed by 00000042, always eleven digits.
        return "137" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Registers a new account straight on the backend, for jobs that need one of their own. */
    private static String newAccount(String password) {
        TestBackend.get();
        String mobile = freeMobile();
        // A code is requested first so that register can be given the one the backend recorded for
        // this number.
        Network.getInstance().getCode(mobile).blockingFirst();
        Network.getInstance().register(mobile, password, TestBackend.get().lastCode(mobile), "").blockingFirst();
        return mobile;
    }

    private MainActivity meTab() {
        // setup drives MainActivity through create, start and resume; idling the looper after
        // choosing the Me tab lets its fragment and list appear.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_me);
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static View headerRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.product_recyclerview);
        // The list is measured and laid out at a fixed 1080 by 4000 pixels, because without a
        // layout pass no view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static TextView header(MainActivity main) {
        return headerRow(main).findViewById(R.id.username);
    }

    /**
     * Sets text directly without ticking any checkbox, so the agreement stays unticked unless a
     * test ticks it.
     */
    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The Me header's "点击登录" opens the login screen for a result. */
    private static LoginActivity openLogin(MainActivity main) {
        header(main).performClick();
        // The header click starts LoginActivity for a result, and its intent builds the screen the
        // test then drives.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Always ticks the agreement, so only the number and password decide the outcome.
     */
    private static void submitLogin(LoginActivity login, String mobile, String password) {
        text(login, R.id.username, mobile);
        text(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        login.findViewById(R.id.login).performClick();
    }

    /** Hands the login's result back to the Me tab, whose header then shows the user. */
    private static void finishLogin(MainActivity main, LoginActivity login, String name) {
        TestBackend.waitFor(login::isFinishing);
        // A successful login finishes with result code 2, which is handed back together with the
        // login's own intent and result data.
        assertEquals(2, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), 2, shadowOf(login).getResultIntent());
        TestBackend.waitFor(() -> name.contentEquals(header(main).getText()));
        assertEquals(name, header(main).getText().toString());
    }

    private static void fillRegister(RegisterActivity screen, String mobile, String password, String repeat) {
        // Fills the form and ticks the agreement but leaves submitting to the caller; the code
        // typed is the one recorded after this request.
        String before = TestBackend.get().lastCode(mobile);
        text(screen, R.id.username, mobile);
        screen.findViewById(R.id.get_code).performClick();
        TestBackend.waitFor(() -> !Objects.equals(before, TestBackend.get().lastCode(mobile)));
        text(screen, R.id.code, TestBackend.get().lastCode(mobile));
        text(screen, R.id.password, password);
        text(screen, R.id.password_rep, repeat);
        ((CheckBox) screen.findViewById(R.id.agree_box)).setChecked(true);
    }

    /** Me header's wallet, then its pay-password row. */
    private static PayPasswordActivity openPayPassword(MainActivity main) {
        // In the header row, collection_order opens WalletActivity, and its pay_password row
        // starts PayPasswordActivity.
        headerRow(main).findViewById(R.id.collection_order).performClick();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        wallet.findViewById(R.id.pay_password).performClick();
        return Robolectric.buildActivity(PayPasswordActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /** The last AlertDialog shown (Home's free-product popup may show in between). */
    private static AlertDialog alert() {
        AlertDialog last = null;
        // Later dialogs replace earlier ones, so the last showing AlertDialog wins; with none
        // showing the result is null.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                last = (AlertDialog) dialog;
            }
        }
        return last;
    }
}
