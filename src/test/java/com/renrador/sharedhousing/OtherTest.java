/*
 * Robolectric tests for the message, lock, host application, share, feedback and about screens,
 * all run against the in-process backend `Store`. Each test first seeds store state, usually a
 * user from `walletUser(0, 0)` plus orders. It then drives the screens and asserts on what they
 * show or what they write back into the store. `order` registers dated orders, and `fromTab`
 * reaches a screen through a tab entry. `waitFor` polls until asynchronous loads have landed.
 */
package com.renrador.sharedhousing;

import static com.renrador.sharedhousing.WalletTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.renrador.sharedhousing.entity.MsgInfo;
import com.renrador.sharedhousing.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.Store;

public class OtherTest extends AppTestBase {
    /**
     * Milliseconds in one day (24 * 60 * 60 * 1000), used to place orders relative to
     * `store().today()`.
     */
    private static final long DAY = 86400000L;

    /**
     * Builds an unpaid one-night order for room type "101" and registers it in `store().orders`,
     * so the screens can list it. For example, `days = 3` gives `startTime` = today + 3 d,
     * `stayStart` = + 3.5 d, `endTime` = + 4 d and `stayEnd` = + 4.5 d. Callers change its state
     * afterwards with `cancel` or `markPaid`.
     */
    static Store.Order order(Store.User u, int days) {
        Store.Order o = new Store.Order();
        o.orderId = store().nextOrderId();
        o.userId = u.userId;
        o.roomTypeId = "101";
        o.nights = 1;
        o.state = "unpaid";
        // `days * DAY` is int times long, so it is computed in long. A negative `days` such as -3
        // places the order in the past.
        o.startTime = store().today() + days * DAY;
        o.stayStart = o.startTime + DAY / 2;
        o.endTime = o.startTime + DAY;
        o.stayEnd = o.endTime + DAY / 2;
        store().orders.put(o.orderId, o);
        return o;
    }

    /**
     * Pins the store's latest version to 1, the value `aboutOffersNewerVersion` shows the app
     * reports as its own, so an update check finds nothing newer. It then switches to `tab`,
     * clicks `entry` inside the fragment `StartTest.shown` returns, and returns the `screen`
     * activity that click started.
     */
    static <A extends Activity> A fromTab(int tab, int entry, Class<A> screen) {
        store().setLatestVersion(1);
        TabActivity tabs = start(TabActivity.class);
        tabs.findViewById(tab).performClick();
        StartTest.shown(tabs).getView().findViewById(entry).performClick();
        return follow(screen);
    }

    @Test
    public void systemMessageOpensItsPage() throws Exception {
        walletUser(0, 0);
        // Opens the system message list and waits for row 1 to show the title of
        // `systemMessages.get(1)`, because the list loads asynchronously.
        View v = root(fromTab(R.id.rb_tab_message, R.id.rl_system, MsgListActivity.class));
        waitFor("", () -> store().cat.systemMessages.get(1).title.equals(cell(v, R.id.rv_message, 1, R.id.tv_title)));
        row(v, R.id.rv_message, 1).performClick();
        // The shadow `WebView` records the URL passed to it without loading anything, so the row's
        // `msgUrl` can be compared directly.
        String url = shadowOf((WebView) follow(MessageInfoActivity.class).findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(((MsgInfo) rows(v, R.id.rv_message).get(1)).getMsgUrl(), url);
        assertTrue(get(url).contains(store().cat.systemMessages.get(1).title));
    }

    @Test
    public void orderMessagesOpenTheOrder() {
        Store.User u = walletUser(0, 0);
        // Seeds one cancelled order, then five paid ones on successive later days. `last` keeps
        // the final paid order; the test expects its payment message in row 0 and the cancellation
        // in row 5.
        store().cancel(order(u, 3), "您已取消订单");
        Store.Order last = null;
        for (int i = 0; i < 5; i++) {
            store().markPaid(last = order(u, 3 + i), "余额支付");
        }
        View v = root(fromTab(R.id.rb_tab_message, R.id.rl_order, MsgListActivity.class));
        waitFor("", () -> "订单支付成功".equals(cell(v, R.id.rv_message, 0, R.id.tv_title)));
        row(v, R.id.rv_message, 0).performClick();
        View detail = root(follow(OrderDetailActivity.class));
        String pwd = last.doorPwd;
        // The detail screen opened from row 0 must show the door password of `last`, which ties
        // the newest message to the newest order.
        waitFor("", () -> pwd.equals(text(detail, R.id.tv_pwd)));
        // Row 5 is bound only after scrolling, so `cell` could not read it otherwise.
        list(v, R.id.rv_message).scrollToPosition(5);
        waitFor("", () -> "订单已取消".equals(cell(v, R.id.rv_message, 5, R.id.tv_title)));
    }

    @Test
    public void locksValidUntilStayEnds() {
        // `past` and `now` are paid, and the third order tomorrow stays unpaid. Their `stayEnd`
        // values are today − 1.5 d and today + 1.5 d, so the list must show `now` first as valid
        // and `past` second as invalid.
        Store.User u = walletUser(0, 0);
        Store.Order past = order(u, -3);
        Store.Order now = order(u, 0);
        store().markPaid(past, "余额支付");
        store().markPaid(now, "余额支付");
        order(u, 1);
        View v = root(fromTab(R.id.rb_tab_me, R.id.ll_lock, LockListActivity.class));
        waitFor("", () -> ("锁密码:" + past.doorPwd).equals(cell(v, R.id.rv_lock, 1, R.id.tv_pwd)));
        assertEquals("锁密码:" + now.doorPwd + " 有效 无效", cell(v, R.id.rv_lock, 0, R.id.tv_pwd) + " " + cell(v, R.id.rv_lock, 0, R.id.tv_right)
                + " " + cell(v, R.id.rv_lock, 1, R.id.tv_right));
    }

    /**
     * Adds `count` photos one at a time. The wait retries clicking the grid's last cell until
     * `performClick` returns true, which means a listener handled it. A one-byte PNG is then
     * written to the cache dir. The picker request that the click started is answered with
     * `RESULT_OK` and the file's `Uri`.
     */
    static void pickPhotos(ToSalerActivity toSaler, int count) throws Exception {
        RecyclerView grid = list(root(toSaler), R.id.recycler);
        for (int i = 0; i < count; i++) {
            waitFor("", () -> row(root(toSaler), R.id.recycler, grid.getAdapter().getItemCount() - 1).performClick());
            File f = File.createTempFile("photo", ".png", app().getCacheDir());
            Files.write(f.toPath(), new byte[]{(byte) i});
            Intent picker = shadowOf(toSaler).getNextStartedActivityForResult().intent;
            shadowOf(toSaler).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
    }

    @Test
    public void hostApplicationUploadsPhotos() throws Exception {
        Store.User u = walletUser(0, 0);
        ToSalerActivity toSaler = fromTab(R.id.rb_tab_me, R.id.ll_to_saler, ToSalerActivity.class);
        click(toSaler, R.id.rl_bottom);
        waitToast("请输入手机号");
        type(toSaler, R.id.et_phone, "13912345678");
        type(toSaler, R.id.et_intro, "Lake Inn");
        type(toSaler, R.id.tv_real_name, "Wang");
        type(toSaler, R.id.et_address, "1 Lake Rd");
        click(toSaler, R.id.rl_bottom);
        waitToast("请完善收款方式");
        click(toSaler, R.id.rl_sk);
        Intent next = shadowOf(toSaler).getNextStartedActivityForResult().intent;
        // An activity started for result is not launched by Robolectric, so the payment screen is
        // built from the recorded intent, and its result is piped back by hand below.
        SalerInfoActivity info = Robolectric.buildActivity(SalerInfoActivity.class, next).setup().get();
        click(info, R.id.rl_submit);
        waitToast("请输入开户银行");
        type(info, R.id.et_bank_name, "ICBC");
        type(info, R.id.et_card, "6222000011112222");
        type(info, R.id.et_name, "Wang");
        click(info, R.id.rl_submit);
        shadowOf(toSaler).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        pickPhotos(toSaler, 4);
        click(toSaler, R.id.rl_bottom);
        waitToast("请至少选择五张图片");
        // Remembers the record count so that the new application is read at index `applications`.
        int applications = store().merchantApplications.size();
        pickPhotos(toSaler, 2);
        click(toSaler, R.id.rl_bottom);
        waitFor("", toSaler::isFinishing);
        waitToast("提交申请成功");
        Map<String, Object> a = store().merchantApplications.get(applications);
        // `receiptWay` is expected as 0, and `company` as empty, after the "|".
        assertEquals(u.userId + " 13912345678 Lake Inn 0 ICBC Wang|", a.get("userId") + " " + a.get("tel") + " " + a.get("hotelName")
                + " " + a.get("receiptWay") + " " + a.get("openBank") + " " + a.get("bankHolder") + "|" + a.get("company"));
        List<?> urls = (List<?>) a.get("imgUrlList");
        assertEquals(6, urls.size());
        for (Object url : urls) {
            // Each image URL's last path segment must be a key of `store().uploads`, so all six
            // photos were uploaded.
            assertTrue(store().uploads.containsKey(url.toString().substring(url.toString().lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void shareOpensTheShareSheet() {
        walletUser(0, 0);
        // Tapping share opens a dialog. Its first item must start a chooser wrapping an
        // `ACTION_SEND` whose text holds a link.
        click(fromTab(R.id.rb_tab_me, R.id.ll_share, ShareActivity.class), R.id.tv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, chooser.getAction() + " " + send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        waitToast("分享成功");
    }

    @Test
    public void feedbackSent() {
        Store.User u = walletUser(0, 0);
        // Row 4 of the settings list opens feedback. An empty submit is rejected before the
        // content is typed.
        row(root(start(SettingActivity.class)), R.id.rv_setting, 4).performClick();
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        click(feedback, R.id.tv_right);
        waitToast("请输入反馈内容");
        type(feedback, R.id.et_content, "more invoices");
        click(feedback, R.id.tv_right);
        waitFor("", feedback::isFinishing);
        waitToast("意见提交成功");
        // The newest feedback is the last entry. The user's `tel` is expected as its contact.
        Map<String, Object> f = store().feedbacks.get(store().feedbacks.size() - 1);
        assertEquals(u.userId + " more invoices " + u.tel, f.get("userId") + " " + f.get("content") + " " + f.get("contact"));
    }

    @Test
    public void aboutOffersNewerVersion() {
        // Row 5 of the settings list opens the about screen, which shows version 1.
        row(root(start(SettingActivity.class)), R.id.rv_setting, 5).performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(text(root(about), R.id.tv_version).endsWith("版本号：1"));
        store().setLatestVersion(1);
        // With the latest version equal to the app's, the update check toasts that it is up to
        // date. Raising the latest version to 2 makes it show the new-version dialog instead.
        click(about, R.id.rl_update);
        waitToast("已是最新版本");
        store().setLatestVersion(2);
        click(about, R.id.rl_update);
        waitFor("", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本啦", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Puts the latest version back to 1, the same value `fromTab` sets.
        store().setLatestVersion(1);
    }
}
