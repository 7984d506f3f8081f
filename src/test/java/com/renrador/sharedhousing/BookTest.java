/*
 * Drives booking and payment against the in-process backend. Tests put users, guests and orders
 * straight into store(), walk the room detail, order form, guest picker, coupon picker and pay
 * screen, and check both the screens and the store's order, coupon, wallet and trade records.
 * Clicks go through tap(), which runs pending main-thread work and switches ButterKnife's debounce
 * flag back on, so consecutive taps in one test all register. Picker results are carried back by
 * hand. Payment outcomes are queued with answerNextPayForTest or sent as a WeChat SDK intent
 * before or after the pay tap.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.entity.Coupon;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.manager.UserManager;
import com.renrador.sharedhousing.ui.activity.*;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.widget.PayPwdDialog;
import com.renrador.sharedhousing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.pay.AlipayHelper;
import app.pay.WxPayHelper;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

public class BookTest extends AppTestBase {
    /**
     * Takes id and text pairs with the id at even positions; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static void type(Activity a, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    static String toast() {
        // Returns whatever toast came last, possibly from an earlier step, so it is read right
        // after a tap whose toast shows synchronously.
        return ShadowToast.getTextOfLatestToast();
    }

    static void toast(String text) {
        waitFor(text, () -> text.equals(toast()));
    }

    /**
     * Each guest gets a fresh tenant id and an index-based name and ID number: guest 0 ends in
     * 1000, guest 1 in 1001. The first test strips the name prefix to read the indices back.
     */
    static Store.User user(int guests) {
        String tel = newUser();
        Store.User u = store().userByTel(tel);
        for (int i = 0; i < guests; i++) {
            Store.Tenant g = new Store.Tenant();
            g.tenantId = store().nextId("T"); g.userId = u.userId; g.trueName = "客人" + i; g.tel = tel;
            g.idNumber = "11010119900101" + (1000 + i);
            store().tenants.put(g.tenantId, g);
        }
        loginAs(tel);
        return u;
    }

    /** Unpaid: room 101, 3 nights from tomorrow, 564 to pay in 15 minutes. */
    static Store.Order unpaid(Store.User u) {
        Store.Order o = new Store.Order();
        o.orderId = store().nextOrderId(); o.userId = u.userId; o.roomTypeId = "101"; o.roomNum = 1; o.nights = 3;
        // The stay starts tomorrow and lasts three days, matching nights = 3.
        o.startTime = store().today() + Store.DAY; o.endTime = o.startTime + 3 * Store.DAY; o.stayEnd = o.endTime + Store.DAY;
        o.totalPrice = o.payPrice = 564; o.paidEnd = store().now() + 15 * Store.MINUTE;
        o.state = "unpaid";
        store().orders.put(o.orderId, o);
        return o;
    }

    /** A bound click ignores others until the main thread runs on, which an ended test never lets happen. */
    static void tap(View v) {
        // Unlike the base click(), this does not run the looper after clicking, so callers wait
        // for the effect themselves.
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static View row(RecyclerView list, int position) {
        View[] row = new View[1];
        waitFor("row " + position, () -> {
            // Under Robolectric the list has no real size, so each poll measures and lays it out
            // in a 1000 by 5000 box to make rows bind. The one-slot array carries the row out of
            // the lambda.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 5000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }


    static HotelOrderActivity orderForm() {
        // Hotel 1, room 101; the wait ends once the nightly price 188.00 has loaded.
        HotelDetailActivity detail = start(HotelDetailActivity.class, "hotel_type", "1", "room_id", "101", "hotel_id", "1", "hotel_name", "京华");
        waitFor("the room", () -> text(detail, R.id.tv_price).equals("188.00"));
        tap(detail, R.id.ll_order);
        HotelOrderActivity order = follow(HotelOrderActivity.class);
        // The points line starts with the currency sign only once points have loaded.
        waitFor("the points", () -> text(order, R.id.tv_score).startsWith("￥"));
        return order;
    }

    static CustomerActivity picker(HotelOrderActivity order) {
        // Tapping the first guest slot opens the picker for a result.
        row(order.findViewById(R.id.rv_data), 0).performClick();
        CustomerActivity picker = follow(CustomerActivity.class);
        waitFor("the guests", () -> GuestTest.guests(picker).size() > 0);
        return picker;
    }

    /**
     * Rows are clicked in the given order, so a click past the room count tests the limit.
     */
    static void pick(HotelOrderActivity order, CustomerActivity picker, int... rows) {
        for (int r : rows) {
            row(picker.findViewById(R.id.rv_customer), r).performClick();
        }
        tap(picker, R.id.tv_right);
        // Takes the for-result intent the order form started and gives it the picker's result code
        // and intent.
        Intent asked = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static PayActivity submit(HotelOrderActivity order) {
        tap(order, R.id.ll_order);
        return payPage();
    }

    static PayActivity payPage() {
        PayActivity pay = follow(PayActivity.class);
        waitFor("the balance", () -> text(pay, R.id.tv_balance).startsWith("(账户余额"));
        return pay;
    }

    static Store.Order order(PayActivity pay) {
        return store().orders.get(pay.getIntent().getStringExtra("order_id"));
    }

    /**
     * Minutes and seconds shown, e.g. 14 and 59 give 899.
     */
    static int secondsLeft(PayActivity p) {
        return Integer.parseInt(text(p, R.id.tv_minute)) * 60 + Integer.parseInt(text(p, R.id.tv_s));
    }

    /**
     * Throws ClassCastException if the latest popup is not the pay password dialog.
     */
    static void password(String pwd) {
        ((PayPwdDialog) shadowOf(app()).getLatestPopupWindow()).getPasswordView().setText(pwd);
    }

    static void paidShowsTheOrder(PayActivity pay, Store.Order o) {
        toast("支付成功");
        // The store must confirm the order as paid before the pay screen closes and the order
        // detail shows the door password.
        assertTrue(store().confirmPayment(o.orderId));
        assertTrue(pay.isFinishing());
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitFor("the door password", () -> text(detail, R.id.tv_pwd).equals(o.doorPwd));
    }

    @Test
    public void twoRoomsForTheirGuestsMakeAnUnpaidOrderPaidByWechat() {
        user(3);
        HotelOrderActivity order = orderForm();
        tap(order, R.id.tv_add);
        // Two rooms at 188.00 a night.
        assertEquals("376.00", text(order, R.id.tv_price));
        CustomerActivity picker = picker(order);
        pick(order, picker, 0, 2, 1);
        // Three picks for two rooms: the third is refused with a toast.
        assertEquals("选择入住人 已达选择上限", text(picker, R.id.tvTopTitle) + " " + toast());
        RecyclerView list = picker.findViewById(R.id.rv_customer);
        // Row 0 checked and row 1 not, so guests 0 and 2 were kept, in either slot order.
        ImageView on = row(list, 0).findViewById(R.id.iv_check), off = row(list, 1).findViewById(R.id.iv_check);
        assertEquals(R.drawable.radio_check, shadowOf(on.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.radio_uncheck, shadowOf(off.getDrawable()).getCreatedFromResId());
        RecyclerView slots = order.findViewById(R.id.rv_data);
        String picked = (text(row(slots, 0), R.id.tv_name) + text(row(slots, 1), R.id.tv_name)).replace("客人", "");
        assertTrue(picked.equals("02") || picked.equals("20"));
        PayActivity pay = submit(order);

        Store.Order o = order(pay);
        assertEquals("unpaid 2 2 376.0", o.state + " " + o.roomNum + " " + o.tenantIds.size() + " " + o.payPrice);
        assertEquals("376.00 京华入住1晚", text(pay, R.id.tv_pay_price) + " " + text(pay, R.id.tv_hotel));
        int left = secondsLeft(pay);
        // Fifteen minutes is 900 seconds, less what passed before the screen drew.
        assertTrue(left > 880 && left <= 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Running the looper 60 seconds ahead lowers the countdown by exactly 60.
        assertEquals(left - 60, secondsLeft(pay));

        WxPayHelper.answerNextPayForTest(0);
        tap(pay, R.id.ll_bottom);
        paidShowsTheOrder(pay, o);
        assertTrue(order.isFinishing());
    }

    @Test
    public void couponAndPointsLowerThePrice() {
        Store.User u = user(1);
        u.scores = 1000;
        store().issueCoupon(u, store().kind("m200"), store().now());
        Store.Coupon hotelOnly = store().issueCoupon(u, store().kind("h1"), store().now());
        HotelOrderActivity order = orderForm();
        // 1000 points give a 10 discount, so ticking them takes 188 to 178.
        assertEquals("积分(共1000积分),可用积分1000,抵扣 ￥10", text(order, R.id.tv_score_title) + " " + text(order, R.id.tv_score));
        order.findViewById(R.id.cb_score).performClick();
        assertEquals("178.00", text(order, R.id.tv_price));
        tap(order, R.id.ll_ticket);
        CheckCouponActivity coupons = follow(CheckCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tablayout);
        waitFor("the counts", () -> (tabs.getTabAt(0).getText() + "," + tabs.getTabAt(1).getText()).equals("可用优惠券（2）,不可用优惠券（1）"));
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            // Only the fragment whose type argument is "1" is clicked; its row 1 is the coupon
            // checked at the end.
            if ("1".equals(f.getArguments().getString("type"))) {
                row(f.getView().findViewById(R.id.rv_coupon), 1).performClick();
            }
        }
        // The chosen coupon takes a further 20 off 178.
        assertEquals("优惠券（已选一张） 158.00", text(order, R.id.tv_coupon_title) + " " + text(order, R.id.tv_price));

        pick(order, picker(order), 0);
        Store.Order o = order(submit(order));
        // Submitting reserves the coupon, charges 158 and spends all 1000 points.
        assertEquals(hotelOnly.couponId + " reserved 158.0 0", o.couponId + " " + hotelOnly.state + " " + o.payPrice + " " + u.scores);
    }

    @Test
    public void orderNeedsAGuestPerRoomAndALogin() {
        user(1);
        HotelOrderActivity order = orderForm();
        tap(order, R.id.tv_add);
        pick(order, picker(order), 0);
        // Counted so the test can prove neither failed submit creates an order.
        int orders = store().orders.size();
        tap(order, R.id.ll_order);
        assertEquals("请选择完整的入住人", toast());

        tap(order, R.id.tv_sub);
        // Logs out behind the open form to hit the log-in check.
        UserManager.logout();
        tap(order, R.id.ll_order);
        assertEquals("请登录", toast());
        follow(LoginActivity.class);
        assertEquals(orders, store().orders.size());
    }

    @Test
    public void aDroppedCouponOrRoomLeavesNoDiscountOrGuestBehind() {
        user(2);
        HotelOrderActivity order = orderForm();
        Coupon c = new Coupon();
        c.setDiscountMoney("30");
        // A coupon worth 30 posted on the bus takes 188 to 158; posting null clears the title and
        // discount and restores 188.
        EventBus.getDefault().post(new MessageEvent(2, 0, c));
        assertEquals("158.00", text(order, R.id.tv_price));
        EventBus.getDefault().post(new MessageEvent(2, 0, null));
        assertEquals("| 188.00", text(order, R.id.tv_coupon_title) + "|" + text(order, R.id.tv_discount_price) + " " + text(order, R.id.tv_price));

        tap(order, R.id.tv_add);
        pick(order, picker(order), 0, 1);
        // Removing and re-adding the second room must leave its guest slot empty, so submitting is
        // refused.
        tap(order, R.id.tv_sub);
        tap(order, R.id.tv_add);
        tap(order, R.id.ll_order);
        assertEquals("请选择完整的入住人", toast());
    }

    @Test
    public void billingLeavesTheOrderUnpaidUntilItAnswersPaid() {
        Store.Order o = unpaid(user(0));
        OrderDetailActivity detail = start(OrderDetailActivity.class, "order_id", o.orderId);
        waitFor("付款", () -> text(detail, R.id.tv_bottom1).equals("付款"));
        tap(detail, R.id.tv_bottom1);
        PayActivity pay = payPage();
        assertEquals(o.orderId + " 标准大床房入住3晚", pay.getIntent().getStringExtra("order_id") + " " + text(pay, R.id.tv_hotel));
        tap(pay, R.id.ll_bottom);
        // No WeChat app is installed under Robolectric, and no Alipay app either, so both taps
        // fail with a toast and leave the order unpaid.
        toast("请先安装微信");
        pay.findViewById(R.id.rb_zfb).performClick();
        tap(pay, R.id.ll_bottom);
        toast("请先安装支付宝");
        assertEquals("unpaid", o.state);

        // Queues the Alipay answer before the tap.
        AlipayHelper.answerNextPayForTest("9000");
        tap(pay, R.id.ll_bottom);
        paidShowsTheOrder(pay, o);
    }

    /** WeChat answers a pay request as it does on a phone: an intent to the app's entry activity, made by its SDK. */
    static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app().getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // Writes the response fields into the bundle the SDK delivers to the entry activity.
        resp.toBundle(answer.bundle);
        MMessageActV2.send(app(), answer);
        // The entry activity must be declared in the manifest for the app to receive this intent.
        assertNotNull(app().getPackageManager().resolveActivity(shadowOf(app()).peekNextStartedActivity(), 0)); // declared
        assertTrue(follow(WXPayEntryActivity.class).isFinishing());
    }

    @Test
    public void wechatsAnswerReachesThePayScreen() {
        Store.Order o = unpaid(user(0));
        PayActivity pay = start(PayActivity.class, "order_id", o.orderId, "order_price", "564", "total_day", "3",
                "hotel_name", "标准大床房", "pay_end", String.valueOf(o.paidEnd), "flag", "flag_detail");
        // A cancelled answer shows a toast but leaves the pay screen open; a success answer then
        // completes payment.
        wechatAnswers(-2);
        toast("支付已取消");
        assertFalse(pay.isFinishing());
        wechatAnswers(0);
        paidShowsTheOrder(pay, o);
    }

    @Test
    public void walletPaysFromTheOrderListOnceItHasThePasswordAndTheMoney() {
        Store.User u = user(0);
        Store.Order o = unpaid(u);
        TabActivity tab = start(TabActivity.class);
        tap(tab, R.id.rb_tab_order);
        RecyclerView list = StartTest.shown(tab).getView().findViewById(R.id.rv_order);
        waitFor("the order", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        tap(row(list, 0).findViewById(R.id.tv_pay));
        PayActivity pay = payPage();
        assertEquals("标准大床房入住3晚 (账户余额￥0.00)", text(pay, R.id.tv_hotel) + " " + text(pay, R.id.tv_balance));
        pay.findViewById(R.id.rb_balance).performClick();
        // Without a wallet password, paying by balance opens the password setup screen.
        app().getUserInfo().setHasWalletPwd("0");
        tap(pay, R.id.ll_bottom);
        follow(PayPwdActivity.class);

        app().getUserInfo().setHasWalletPwd("1");
        // Each row gives the stored wallet password, the typed one and the expected toast: none
        // set, a wrong one, then a right one with a zero balance.
        String[][] mistakes = {{null, "123456", "请先设置支付密码"}, {PWD, "654321", "支付密码错误"}, {PWD, "123456", "余额不足，请先充值"}};
        for (String[] m : mistakes) {
            u.walletPwd = m[0];
            tap(pay, R.id.ll_bottom);
            password(m[1]);
            toast(m[2]);
        }
        // One of the mistakes opened the setup screen again.
        follow(PayPwdActivity.class);
        assertEquals("unpaid", o.state);

        u.balance = 600;
        tap(pay, R.id.ll_bottom);
        password("123456");
        toast("支付成功");
        // 600 less the 564 order leaves 36, recorded as a trade.
        assertEquals("paid 36.0", o.state + " " + u.balance);
        Store.Trade trade = store().trades.get(store().trades.size() - 1);
        assertEquals(u.userId + " 订单支付 564.0", trade.userId + " " + trade.tradeTypeInfo + " " + trade.money);
        assertEquals(o.orderId, follow(OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() {
        Store.User u = user(0);
        app().getUserInfo().setHasWalletPwd("0");
        PayPwdActivity set = start(PayPwdActivity.class);
        assertEquals("设置支付密码 " + u.tel, text(set, R.id.tvTopTitle) + " " + text(set, R.id.tv_mobile));
        // Each row gives the code, the confirmation and the expected toast; the password is "1"
        // whenever a code is typed, so "2" mismatches and "1" matches but fails on the wrong code.
        String[][] mistakes = {{"", "", "请输入验证码"}, {"000000", "", "请确认密码"}, {"000000", "2", "密码不一致"}, {"000000", "1", "验证码错误"}};
        for (String[] m : mistakes) {
            type(set, R.id.et_verify, m[0], R.id.et_pwd, m[0].isEmpty() ? "" : "1", R.id.et_submit, m[1]);
            tap(set, R.id.tv_right);
            toast(m[2]);
        }
        // None of the failed attempts stored a wallet password.
        assertNull(u.walletPwd);
        tap(set, R.id.tv_verify);
        waitFor("the code", () -> store().smsCode(u.tel) != null);
        type(set, R.id.et_verify, store().smsCode(u.tel), R.id.et_pwd, "246810", R.id.et_submit, "246810");
        tap(set, R.id.tv_right);
        toast("设置密码成功");
        assertTrue(set.isFinishing());
        assertEquals("1", app().getUserInfo().getHasWalletPwd());
        // The wallet password is stored with CryptoUtils.encrypt applied twice.
        assertEquals(CryptoUtils.encrypt(CryptoUtils.encrypt("246810")), u.walletPwd);
    }
}
