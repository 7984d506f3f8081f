/*
 * Drives the account screens end to end under Robolectric against the in-process backend set up by
 * AppTestBase. Each test starts or follows activities, types into fields and clicks. It then waits
 * for a toast and checks the saved user_info preference, app().getUserInfo() and the user records
 * in store(). The helpers chain the same way in every flow: code() requests an SMS code, waits for
 * the countdown, then types the code the store recorded for that phone. Numbers from unusedTel()
 * start with 1365 and are never added to the store, so registration and number changes always get
 * a free number.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.*;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.Store;

public class AccountTest extends AppTestBase {
    /**
     * Shared by every test in this JVM and only ever incremented, so no two calls to unusedTel()
     * return the same number.
     */
    private static int fresh;

    /**
     * Pre-increments before formatting, so the first call gives 13650000001 and the twelfth gives
     * 13650000012; %07d keeps the number at 11 digits up to 9999999 calls.
     */
    static String unusedTel() {
        return String.format("1365%07d", ++fresh);
    }

    /** A new device id: the sign-in stand-in then gives new identities. */
    static void newDevice() {
        // nanoTime differs between calls, so each call sets a device id that no earlier test used.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev" + System.nanoTime());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void toast(String text) {
        // Only the latest toast is compared, so an identical toast left from an earlier step
        // satisfies the wait at once; nationIsPickedAndKeptOnTheNextSave resets the toasts for
        // that reason.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the same key loginAs writes; the tests treat null as logged out after registration,
     * log-out or a password reset.
     */
    static UserInfo saved() {
        return PrefsUtils.getInstance(app()).getObject("user_info", UserInfo.class);
    }

    static void item(RecyclerView list, int position) {
        // The scroll makes the RecyclerView bind that row; the holder appears only once the looper
        // has laid it out, hence the wait before clicking its itemView.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Asks for a code and types the one the replacement sent. */
    static void code(Activity a, String tel, int field) {
        // The phone field must already hold the number, because the request goes out for whatever
        // is typed there.
        click(a, R.id.ll_verify);
        // The button turns disabled only once the countdown starts, and the code is read from the
        // store only after that.
        waitFor("the countdown", () -> !a.findViewById(R.id.tv_verify).isEnabled());
        type(a, field, store().smsCode(tel));
    }

    static void pushTokenReported(String tel) {
        // The report reaches the server asynchronously, so this polls until the app's token equals
        // the deviceToken the store keeps for that phone; the null check covers the time before
        // the app has a token.
        waitFor("the push token", () -> MyApp.pushToken != null && MyApp.pushToken.equals(store().userByTel(tel).deviceToken));
    }

    static void login(LoginActivity login, String tel, String pwd) {
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_pwd, pwd);
        // Does not wait for the answer; callers follow with toast().
        click(login, R.id.tv_login);
    }

    /** The Me tab of a new TabActivity, as its view. */
    static View meTab() {
        // A new TabActivity each call, so the Me tab loads from the current login state rather
        // than from a tab built before a log-in or edit.
        TabActivity tab = start(TabActivity.class);
        click(tab, R.id.rb_tab_me);
        return StartTest.shown(tab).getView();
    }

    @Test
    public void passwordLoginSavesTheUserAndReportsThePushToken() {
        String tel = newUser();
        LoginActivity login = start(LoginActivity.class);
        login(login, tel, "123456");
        toast("登录成功");
        // Proves the saved token is one the server issued for this phone, not just any stored
        // string.
        assertEquals(store().userByTel(tel), store().userByToken(saved().getToken()));
        assertEquals(tel, app().getUserInfo().getTel());
        pushTokenReported(tel);
    }

    @Test
    public void smsLoginWithTheSentCode() {
        String tel = newUser();
        LoginActivity login = start(LoginActivity.class);
        EditText pwd = login.findViewById(R.id.et_pwd);
        // Each click on tv_msg switches between password and SMS log-in. The three clicks end in
        // SMS mode, with the second click's password mode checked through the masking in between.
        click(login, R.id.tv_msg);
        assertEquals("帐号登录", text(login, R.id.tv_msg));
        click(login, R.id.tv_msg);
        assertTrue("masked again", pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.tv_msg);
        type(login, R.id.et_phone, tel);
        // In SMS mode the code goes into the same et_pwd field that holds the password in password
        // mode.
        code(login, tel, R.id.et_pwd);
        toast("验证码已发送");
        click(login, R.id.tv_login);
        toast("登录成功");
        assertEquals(store().userByTel(tel), store().userByToken(saved().getToken()));
        pushTokenReported(tel);
    }

    @Test
    public void firstWeChatSignInBindsAPhoneThenSignsInDirectly() {
        newDevice();
        String tel = newUser();
        LoginActivity login = start(LoginActivity.class);
        // A WeChat sign-in for an identity no account holds ends the log-in screen and opens the
        // binding screen instead of logging in.
        click(login, R.id.ll_wx);
        waitFor("the answer 10017", login::isFinishing);
        UpdateMobileActivity bind = follow(UpdateMobileActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.tvTopTitle));
        type(bind, R.id.et_new_mobile, tel);
        code(bind, tel, R.id.et_verify);
        click(bind, R.id.tv_right);
        toast("登录成功");
        // Binding stores the WeChat identity under key "1" of the user's third-party map.
        assertTrue(store().userByTel(tel).third.get("1").startsWith("weixin_"));
        assertEquals(store().userByTel(tel), store().userByToken(saved().getToken()));
        pushTokenReported(tel);

        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.tv_logout);
        // Same device id as the first sign-in, so this time the identity is already bound.
        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.ll_wx);
        waitFor("the log-in", again::isFinishing);
        assertEquals(tel, saved().getTel());
        // The bound identity logs in directly, so no binding screen or other activity is started
        // after the log-in screen finishes.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void registerThenLogIn() {
        String tel = unusedTel();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_regist);
        RegistActivity reg = follow(RegistActivity.class);
        type(reg, R.id.et_name, "小王");
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_submit_pwd, "abc123");
        type(reg, R.id.et_phone, tel);
        code(reg, tel, R.id.et_verify);
        click(reg, R.id.btn_complete);
        toast("注册成功");
        // Registration creates the account but leaves the app logged out.
        assertNull(saved());
        assertEquals("小王", store().userByTel(tel).name);
        // Reuses the first log-in screen, which stays alive while the registration screen was
        // built separately.
        login(login, tel, "abc123");
        toast("登录成功");
        assertEquals(tel, saved().getTel());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        String tel = newUser();
        loginAs(tel);
        String oldToken = saved().getToken();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.find_pwd);
        UpdatePwdActivity reset = follow(UpdatePwdActivity.class);
        assertEquals("找回密码", text(reset, R.id.tvTopTitle));
        type(reset, R.id.et_mobile, tel);
        code(reset, tel, R.id.et_verify);
        type(reset, R.id.et_pwd, "654321");
        type(reset, R.id.et_submit_pwd, "654321");
        click(reset, R.id.tv_right);
        toast("密码更改成功");
        // After a reset the app goes to TabActivity.
        assertEquals(TabActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(saved());
        // The reset also revokes the session the app held before, so its old token no longer maps
        // to a user.
        assertNull(store().userByToken(oldToken));
        // The stored password is CryptoUtils.encrypt applied twice to the typed one.
        assertEquals(CryptoUtils.encrypt(CryptoUtils.encrypt("654321")), store().userByTel(tel).pwd);
        // The old password must now be refused before the new one is accepted.
        login(login, tel, "123456");
        toast("密码错误");
        login(login, tel, "654321");
        toast("登录成功");
    }

    @Test
    public void phoneNumberIsChangedFromSettings() {
        String tel = newUser();
        loginAs(tel);
        Store.User user = store().userByTel(tel);
        String newTel = unusedTel();
        SettingActivity settings = start(SettingActivity.class);
        // Row 1 of the settings list opens the number change screen.
        item(settings.findViewById(R.id.rv_setting), 1);
        UpdateMobileActivity change = follow(UpdateMobileActivity.class);
        assertEquals("修改手机号码", text(change, R.id.tvTopTitle));
        type(change, R.id.et_new_mobile, newTel);
        code(change, newTel, R.id.et_verify);
        click(change, R.id.tv_right);
        toast("修改成功");
        // The Store.User fetched before the change now shows the new number, so the store updates
        // that record in place.
        assertEquals(newTel, user.tel);
        assertEquals(newTel, app().getUserInfo().getTel());
        assertEquals(newTel, saved().getTel());
    }

    @Test
    public void phoneNumberIsChangedWithoutTheFlagExtra() {
        String tel = newUser();
        loginAs(tel);
        String newTel = unusedTel();
        // Started with no extras at all, yet the change must still succeed.
        UpdateMobileActivity change = start(UpdateMobileActivity.class);
        type(change, R.id.et_new_mobile, newTel);
        code(change, newTel, R.id.et_verify);
        click(change, R.id.tv_right);
        toast("修改成功");
        assertEquals(newTel, store().userByTel(newTel).tel);
    }

    @Test
    public void qqIsBoundAndUnbound() {
        newDevice();
        String tel = newUser();
        loginAs(tel);
        SettingActivity settings = start(SettingActivity.class);
        item(settings.findViewById(R.id.rv_setting), 0);
        // The store is locked because the server thread reads it. This plants a WeChat binding
        // directly, so the account screen should show WeChat bound and QQ unbound before any
        // click.
        synchronized (store()) {
            store().userByTel(tel).third.put("1", "wx_" + tel);
        }
        AccountActivity account = follow(AccountActivity.class);
        // Polls the WeChat state followed by the QQ state until both have loaded from the server.
        waitFor("the bindings", () -> (text(account, R.id.tv_wx_state) + text(account, R.id.tv_qq_state)).equals("已绑定未绑定"));
        click(account, R.id.tv_bind_qq);
        toast("绑定成功");
        assertEquals("已绑定", text(account, R.id.tv_qq_state));
        // QQ bindings live under key "2", and unbinding removes that key.
        assertTrue(store().userByTel(tel).third.get("2").startsWith("qq_"));
        click(account, R.id.tv_unbind_qq);
        toast("解绑成功");
        assertEquals("未绑定", text(account, R.id.tv_qq_state));
        assertNull(store().userByTel(tel).third.get("2"));
    }

    @Test
    public void emailIsAddedFromSettings() {
        String tel = newUser();
        loginAs(tel);
        SettingActivity settings = start(SettingActivity.class);
        item(settings.findViewById(R.id.rv_setting), 3);
        EmailActivity email = follow(EmailActivity.class);
        type(email, R.id.et_email, "wang@example.com");
        click(email, R.id.tv_right);
        toast("邮箱添加成功");
        assertEquals("wang@example.com", store().userByTel(tel).email);
        assertEquals("wang@example.com", saved().getEmail());
    }

    /**
     * Reads the private field model from the object held as the view's tag, which is what the
     * image view was asked to load. NoSuchFieldException if the tag's class does not itself
     * declare model; NullPointerException if there is no tag.
     */
    static Object shownFrom(ImageView view) throws Exception {
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void profileIsEditedWithANewAvatar() throws Exception {
        String tel = newUser();
        loginAs(tel);
        click(meTab().findViewById(R.id.ll_me_head));
        PersonalActivity me = follow(PersonalActivity.class);
        // New accounts are named "user" plus the last four digits, e.g. 13900000012 gives
        // user0012; the wait ends once the profile has loaded.
        waitFor("the profile", () -> text(me, R.id.et_nick_name).equals("user" + tel.substring(7)));
        type(me, R.id.et_nick_name, "阿王");
        click(me, R.id.rl_photo);
        // The popup's select row asks for a picked file with startActivityForResult.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_select));
        IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(app().getCacheDir(), "me.png");
        // The source path is relative to the working directory the tests run in.
        Files.copy(new File("stubs/backend/data/files/avatar.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Hands the screen a file URI as if the user had picked the copied image.
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(me, R.id.tv_right);
        toast("保存成功");
        Store.User user = store().userByTel(tel);
        assertEquals("阿王", user.nicName);
        // The upload key is the last path segment of the new avatar URL; the uploaded bytes must
        // equal the file's.
        String key = user.headiconUrl.substring(user.headiconUrl.lastIndexOf('/') + 1);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store().uploads.get(key).bytes);

        View tab = meTab();
        waitFor("the new name", () -> text(tab, R.id.tv_name).equals("阿王"));
        ImageView avatar = tab.findViewById(R.id.iv_photo);
        // The fresh Me tab must request exactly the stored URL, and the load must finish with a
        // drawable.
        assertEquals(user.headiconUrl, shownFrom(avatar));
        waitFor("the avatar", () -> avatar.getDrawable() != null);
    }

    @Test
    public void aFailedAvatarUploadKeepsTheStoredAvatar() throws Exception {
        String tel = newUser();
        loginAs(tel);
        String avatar = store().userByTel(tel).headiconUrl;
        PersonalActivity me = start(PersonalActivity.class);
        waitFor("the profile", () -> text(me, R.id.et_nick_name).equals("user" + tel.substring(7)));
        click(me, R.id.rl_photo);
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_select));
        IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        File empty = new File(app().getCacheDir(), "empty.png");
        // A zero-byte file makes the upload fail while the rest of the save still goes through.
        Files.write(empty.toPath(), new byte[0]);
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        click(me, R.id.tv_right);
        toast("保存成功");
        // The save still reports success, but the avatar URL stays what it was before.
        assertEquals(avatar, store().userByTel(tel).headiconUrl);
    }

    @Test
    public void nationIsPickedAndKeptOnTheNextSave() {
        String tel = newUser();
        loginAs(tel);
        PersonalActivity me = start(PersonalActivity.class);
        // New accounts start with this default area.
        waitFor("the profile", () -> text(me, R.id.tv_area).equals("中国"));
        click(me, R.id.ll_city);
        IntentForResult open = shadowOf(me).getNextStartedActivityForResult();
        // Builds the picker from the very intent the profile asked to start for a result.
        NationActivity nations = Robolectric.buildActivity(NationActivity.class, open.intent).setup().get();
        RecyclerView hot = nations.findViewById(R.id.rv_hot);
        // More than one row is needed because row 1 is clicked next.
        waitFor("the nations", () -> hot.getAdapter().getItemCount() > 1);
        item(hot, 1);
        assertTrue(nations.isFinishing());
        // The picker is a separately built activity, so its result code and intent are copied into
        // the profile by hand.
        shadowOf(me).receiveResult(open.intent, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        assertEquals("美国", text(me, R.id.tv_area));
        click(me, R.id.tv_right);
        toast("保存成功");
        // The pick is sent as nation id "2".
        assertEquals("2", store().userByTel(tel).nationId);

        // Without the reset, the first save's toast would satisfy the next toast() at once and the
        // second save would not be awaited.
        ShadowToast.reset();
        PersonalActivity again = start(PersonalActivity.class);
        waitFor("the profile", () -> text(again, R.id.tv_area).equals("美国"));
        click(again, R.id.tv_right);
        toast("保存成功");
        // Saving again without picking keeps the nation id instead of clearing it.
        assertEquals("2", store().userByTel(tel).nationId);
    }

    @Test
    public void meTabShowsTheFiguresOfTheReplacement() {
        // No user is logged in during this test yet, so the tab shows zero figures.
        View out = meTab();
        assertEquals("余额:0", text(out, R.id.tv_balance));
        assertEquals("共有0个收藏", text(out, R.id.tv_favor_count));
        assertEquals("共0位入住人", text(out, R.id.tv_customer));

        // A fixed number outside the 139 range newUser() uses, so the store must already hold this
        // account.
        String tel = "13800000001";
        loginAs(tel);
        Store.User u = store().userByTel(tel);
        View tab = meTab();
        waitFor("the figures", () -> text(tab, R.id.tv_name).equals(u.nicName));
        assertEquals(String.valueOf(u.scores), text(tab, R.id.tv_score));
        // Two decimals, so a balance of 12.5 must show as 12.50 after the label.
        assertEquals(String.format("余额:%.2f", u.balance), text(tab, R.id.tv_balance));
        assertEquals(String.valueOf(store().unusedCoupons(u)), text(tab, R.id.tv_coupon_count));
        assertEquals("共有" + u.favorites.size() + "个收藏", text(tab, R.id.tv_favor_count));
        assertEquals("共" + store().count(store().tenants, u) + "位入住人", text(tab, R.id.tv_customer));
    }

    @Test
    public void settingsReachTheirScreensAndLogOut() {
        loginAs(newUser());
        // Kept as a controller so the tab can be paused and resumed after the log-out.
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        click(tab.get(), R.id.rb_tab_order);
        View orders = StartTest.shown(tab.get()).getView();
        // Logged in, the orders tab hides its logged-out view.
        assertEquals(View.GONE, orders.findViewById(R.id.ll_logout_view).getVisibility());
        click(tab.get(), R.id.rb_tab_me);
        View me = StartTest.shown(tab.get()).getView();
        click(me.findViewById(R.id.iv_setting));
        SettingActivity settings = follow(SettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        // Rows 4, 5 and 2 open feedback, about and change password. The settings screen stays
        // usable across these because each followed screen is built separately.
        item(rows, 4);
        follow(FeedBackActivity.class);
        item(rows, 5);
        follow(AboutActivity.class);
        item(rows, 2);
        assertEquals("修改密码", text(follow(UpdatePwdActivity.class), R.id.tvTopTitle));
        click(settings, R.id.tv_logout);
        toast("已退出登录");
        assertNull(saved());
        assertNull(app().getUserInfo());
        // Pause and resume make the tabs refresh from the cleared user; the name and the orders
        // placeholder are checked only after that.
        tab.pause().resume();
        assertEquals("Hi~ 等你好久了", text(me, R.id.tv_name));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_logout_view).getVisibility());
    }
}
