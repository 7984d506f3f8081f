/*
 * Robolectric tests of the wallet screens: account figures, recharge through WeChat and Alipay,
 * withdrawal behind the pay password, bank cards, trade tabs, coupon tabs and points exchange.
 * Each test logs a user in and writes balance, scores, cards, trades, coupons or points straight
 * into the store objects before it starts the activity. It then reads the store again to check
 * what the screens changed. The helpers type into fields, wait for toasts, read RecyclerView rows
 * and press dialog buttons, and most checks poll through waitFor because values appear only after
 * a screen loads.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.ui.activity.*;
import com.renrador.sharedhousing.widget.PayPwdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import app.pay.AlipayHelper;
import backend.Store;

public class WalletTest extends AppTestBase {

    /** Logged in, wallet password 123456. */
    static Store.User walletUser(double balance, int scores) {
        String tel = newUser();
        loginAs(tel);
        Store.User u = store().userByTel(tel);
        // These fields are set on the store's own user object, so the screens see them on their
        // next request.
        u.balance = balance;
        u.scores = scores;
        u.walletPwd = PWD;
        return u;
    }

    static void addCard(Store.User u, String num) {
        Store.Card c = new Store.Card();
        // The id comes from store().nextId with prefix "B", and the card is kept under that id in
        // store().cards.
        c.bankId = store().nextId("B");
        c.userId = u.userId;
        c.bankCardNum = num;
        c.depositBank = "CMB";
        store().cards.put(c.bankId, c);
    }



    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitToast(String text) {
        // This polls until the latest toast has exactly this text, so an earlier toast with other
        // text does not satisfy it; the text also serves as the waitFor label.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static List<?> rows(View root, int id) {
        // This assumes the list's adapter is a BaseQuickAdapter. getData counts the adapter's
        // rows, whether or not they are laid out on screen.
        return ((BaseQuickAdapter<?, ?>) list(root, id).getAdapter()).getData();
    }

    static View row(View root, int id, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not bound, and this line
        // then throws.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    static String cell(View root, int list, int position, int id) {
        return text(row(root, list, position), id);
    }

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static Store.Recharge lastRecharge() {
        // This takes the last value in iteration order, so it is the newest recharge only if
        // store().recharges keeps insertion order.
        return (Store.Recharge) store().recharges.values().toArray()[store().recharges.size() - 1];
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void payPwd(String pwd) {
        ((PayPwdDialog) shadowOf(app()).getLatestPopupWindow()).getPasswordView().setText(pwd);
    }

    @Test
    public void walletShowsAccount() {
        Store.User u = store().userByTel("13800000001");
        loginAs(u.tel);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        View v = root(wallet);
        // The balance shows with two decimals; for example 12.5 shows as "12.50".
        waitFor("", () -> String.format("%.2f", u.balance).equals(text(v, R.id.tv_balance)));
        assertEquals(u.scores + " " + store().count(store().cards, u) + "张 " + store().unusedCoupons(u),
                text(v, R.id.tv_score) + " " + text(v, R.id.tv_card_num) + " " + text(v, R.id.tv_coupon));
        StringBuilder opened = new StringBuilder();
        for (int id : new int[]{R.id.rl_income_detail, R.id.tv_recharge, R.id.tv_draw, R.id.ll_score, R.id.ll_coupon, R.id.ll_bank_list}) {
            click(wallet, id);
            // The regex strips the package and the word Activity, so RechargeActivity becomes
            // "Recharge". Each click must start exactly one activity, and the activities are taken
            // in click order.
            opened.append(shadowOf(app()).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.|Activity", "")).append(' ');
        }
        assertEquals("TradeRecode Recharge WithDraw ScoreGood CouponList CardList ", opened.toString());
    }

    @Test
    public void rechargeStaysUnpaid() {
        Store.User u = walletUser(0, 0);
        RechargeActivity recharge = start(RechargeActivity.class);
        click(recharge, R.id.tv_recharge);
        waitToast("请输入充值金额");
        type(recharge, R.id.et_money, "100");
        click(recharge, R.id.tv_recharge);
        // The first attempt goes through WeChat, which is absent on the device, so the recharge is
        // recorded as pending and the balance stays at 0.0.
        waitToast("请先安装微信");
        assertEquals("100.0 pending 0.0", lastRecharge().money + " " + lastRecharge().state + " " + u.balance);

        recharge.findViewById(R.id.rb_zfb).performClick();
        type(recharge, R.id.et_money, "50");
        // This sets the result that the next Alipay payment reports.
        AlipayHelper.answerNextPayForTest("9000");
        click(recharge, R.id.tv_recharge);
        waitFor("", recharge::isFinishing);
        // The balance is checked as 50 only after the store confirms the payment, not when the
        // screen finishes.
        assertTrue(store().confirmPayment(lastRecharge().orderId));
        assertEquals(50, u.balance, 0);
    }

    @Test
    public void withdrawal() {
        Store.User u = walletUser(500, 0);
        addCard(u, "6222020000001111");
        WithDrawActivity draw = start(WithDrawActivity.class);
        waitFor("", () -> rows(root(draw), R.id.rv_card).size() == 1);
        type(draw, R.id.et_money, "200");
        click(draw, R.id.tv_draw);
        // The wrong password is refused while the balance of 500 still covers 200.
        payPwd("654321");
        waitToast("支付密码错误");
        // Lowering the balance to 100 in the store makes 200 too much, so the correct password now
        // meets the insufficient-balance toast.
        u.balance = 100;
        click(draw, R.id.tv_draw);
        payPwd("123456");
        waitToast("余额不足");
        type(draw, R.id.et_money, "80");
        click(draw, R.id.tv_draw);
        payPwd("123456");
        waitFor("", draw::isFinishing);
        waitToast("提现成功");
        Store.Trade t = store().trades.get(store().trades.size() - 1);
        // The expected balance is 100 − 80 = 20, and the withdrawal is recorded as trade type "1".
        assertEquals(u.userId + " 1 提现 80.0 20.0", t.userId + " " + t.tradeType + " " + t.tradeTypeInfo + " " + t.money + " " + u.balance);
    }

    @Test
    public void cardsListedAndAdded() {
        addCard(walletUser(0, 0), "6222020000001111");
        // A controller is kept so that the card list can be paused and resumed after a card is
        // added.
        ActivityController<CardListActivity> controller = Robolectric.buildActivity(CardListActivity.class).setup();
        View v = root(controller.get());
        waitFor("", () -> "CMB".equals(cell(v, R.id.rv_card, 0, R.id.tv_bank_name)));
        // Only the last four digits of 6222020000001111 are shown.
        assertEquals("**** **** **** 1111", cell(v, R.id.rv_card, 0, R.id.tv_num));
        click(controller.get(), R.id.tv_right);
        AddBankActivity add = follow(AddBankActivity.class);
        type(add, R.id.et_name, "Li");
        type(add, R.id.et_card, "6222 0200 0000 3333");
        type(add, R.id.et_bank_name, "BOC");
        click(add, R.id.tv_right);
        waitFor("", add::isFinishing);
        waitToast("添加成功");
        // Pausing and resuming reloads the list, and the new BOC card then appears at position 1,
        // after the seeded card.
        controller.pause().resume();
        waitFor("", () -> "BOC".equals(cell(v, R.id.rv_card, 1, R.id.tv_bank_name)));

        click(start(WithDrawActivity.class), R.id.tv_add);
        follow(AddBankActivity.class);
    }

    @Test
    public void tradesByType() {
        Store.User u = walletUser(0, 0);
        for (int i = 0; i < 7; i++) {
            // Trace: i=0..3 give type "2" 充值 with money 10–13, i=4 gives 订单支付 14, i=5 gives 提现 15,
            // and i=6 gives 订单支付 16. The times are now−9000 ms to now−3000 ms, so i=6 is the
            // newest. Type "1" trades show with "−" (the newest, "−16") and number 3; type "2"
            // trades show with "+" (the newest, "+13") and number 4.
            store().addTrade(u, i < 4 ? "2" : "1", i < 4 ? "充值" : i == 5 ? "提现" : "订单支付", 10 + i, store().now() - 1000 * (9 - i));
        }
        List<Fragment> tabs = start(TradeRecodeActivity.class).getSupportFragmentManager().getFragments();
        View all = tabs.get(0).getView();
        waitFor("", () -> "-16".equals(cell(all, R.id.rv_recode, 0, R.id.tv_money))
                && rows(tabs.get(1).getView(), R.id.rv_recode).size() == 3 && rows(tabs.get(2).getView(), R.id.rv_recode).size() == 4
                && "+13".equals(cell(tabs.get(2).getView(), R.id.rv_recode, 0, R.id.tv_money)));
        assertEquals("订单支付", cell(all, R.id.rv_recode, 0, R.id.tv_type));
        // Scrolling toward the end lets the all tab reach all 7 trades, which covers a further
        // page if the first one held fewer.
        list(all, R.id.rv_recode).scrollToPosition(5);
        waitFor("", () -> rows(all, R.id.rv_recode).size() == 7);
    }

    @Test
    public void couponsCounted() {
        Store.User u = walletUser(0, 0);
        // One coupon is marked used and one has an expiry 1 s in the past, so the used and expired
        // tabs each count 1. The unused count is taken from the store, which may include coupons
        // the user held before.
        store().issueCoupon(u, "满200减20", 20, 200, 30).state = "used";
        store().issueCoupon(u, "满50减5", 5, 50, 30).expiryDate = store().now() - 1000;
        int unused = store().unusedCoupons(u);
        CouponListActivity coupons = start(CouponListActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.tablayout);
        waitFor("the three counts, each from its own call", () -> tabs.getTabAt(2).getText().toString().startsWith("已过期（1")
                && tabs.getTabAt(0).getText().toString().startsWith("未使用（" + unused)
                && tabs.getTabAt(1).getText().toString().startsWith("使用记录（1"));
        assertEquals(unused, rows(coupons.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rv_coupon).size());
    }

    @Test
    public void pointsExchange() throws Exception {
        Store.User u = walletUser(0, 0);
        store().addPoints(u, "分享", 200, store().now(), true);
        ScoreGoodActivity goods;
        synchronized (store()) { // the goods' answer waits: the points panel shows before any goods
            goods = start(ScoreGoodActivity.class);
            assertNotNull(goods.findViewById(R.id.tv_rules));
        }
        View v = root(goods);
        // Row 2 is the 20元 coupon item, which the exchange below buys.
        waitFor("", () -> "200".equals(text(v, R.id.tv_score)) && cell(v, R.id.rv_recode, 2, R.id.tv_name).startsWith("20元"));
        row(v, R.id.rv_recode, 2).performClick();
        confirm();
        // 200 − 20 = 180, so that item costs 180 points.
        waitFor("", () -> "20".equals(text(v, R.id.tv_score)));
        waitToast("兑换成功");
        Store.ExchangeRec e = store().exchanges.get(store().exchanges.size() - 1);
        assertEquals("20元住宿优惠券", store().coupons.get(e.couponNo).couponName);
        // Row 1 is refused with the insufficient-points toast, and the scores stay at 20.
        row(v, R.id.rv_recode, 1).performClick();
        confirm();
        waitToast("积分不足");
        assertEquals(20, u.scores);

        click(goods, R.id.tv_score_recode);
        List<Fragment> tabs = follow(ScoreRecodeActivity.class).getSupportFragmentManager().getFragments();
        // The earned tab shows the +200 share and the spent tab shows the −180 exchange.
        waitFor("", () -> "+200".equals(cell(tabs.get(0).getView(), R.id.rv_recode, 0, R.id.tv_score))
                && "-180".equals(cell(tabs.get(1).getView(), R.id.rv_recode, 0, R.id.tv_score)));

        click(goods, R.id.tv_rules);
        Intent rules = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebLoadActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page URL is fetched over HTTP and must contain this text.
        assertTrue(get(rules.getStringExtra("params_url")).contains("积分可抵扣"));
    }
}
