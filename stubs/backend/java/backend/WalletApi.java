// Replacement of the app's backend for local runs and tests: wallet balance and password, recharge, withdrawal, bank cards, trades, coupons, points and goods.
package backend;

import backend.Server.ApiError;
import backend.Server.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Server.map;
import static backend.Server.page;

final class WalletApi {
    private final Store st;

    private WalletApi(Store st) { this.st = st; }

    static void register(Server s, Store st) {
        WalletApi a = new WalletApi(st);
        s.route("BALANCE_URL", r -> map("balance", String.format("%.2f", r.user().balance)));
        s.route("SET_WALLET_PWD_URL", a::setWalletPwd);
        s.route("RECHARGE_URL", r -> map("orderId", a.recharge(r).orderId));
        s.route("WALLET_PAY_BY_ALI_URL", a::rechargeByAlipay);
        s.route("WALLET_PAY_BY_WX_URL", r -> OrderApi.wxPay(st, a.recharge(r).orderId));
        s.route("WITHDRAW_URL", a::withdraw);
        s.route("BANKCARD_LIST_URL", a::cards);
        s.route("ADD_BANK_CARD_URL", a::addCard);
        s.route("TRADE_RECORD_LIST_URL", a::trades);
        s.route("COUPON_LIST_URL", a::coupons);
        s.route("SCORE_URL", r -> map("score", String.valueOf(r.user().scores)));
        s.route("SCORE_GOOD_LIST_URL", a::goods);
        s.route("SCORE_EXCHANGE_URL", a::exchange);
        s.route("PAYMENTS_RECORD_LIST_URL", a::pointRecords);
        s.route("EXCHANGE_RECORD_LIST_URL", a::exchangeRecords);
    }

    /** Sets or replaces the wallet password, with the SMS code sent to the user's phone. */
    private Object setWalletPwd(Req r) {
        User u = r.user();
        String pwd = r.need("walletPwd", "请输入支付密码");
        String problem = st.useSms(u.tel, r.str("verify"));
        if (problem != null) throw new ApiError(problem);
        u.walletPwd = pwd;
        r.okMsg = "支付密码设置成功";
        return null;
    }

    private double amount(Req r) {
        double money = r.num("money", -1);
        if (money <= 0 || Double.isNaN(money) || Double.isInfinite(money)) throw new ApiError("请输入正确的金额");
        return Store.round2(money);
    }

    /** A pending recharge; the balance grows only when the billing channel confirms it (Store.confirmPayment). */
    private Store.Recharge recharge(Req r) {
        User u = r.user();
        Store.Recharge rc = new Store.Recharge();
        rc.orderId = "R" + st.nextOrderId(); rc.userId = u.userId; rc.money = amount(r); rc.state = "pending"; rc.created = st.now();
        st.recharges.put(rc.orderId, rc);
        return rc;
    }

    private Object rechargeByAlipay(Req r) {
        Store.Recharge rc = recharge(r);
        st.billing.add(rc.orderId);
        return map("orderId", rc.orderId, "payStr", "app_id=backend-replacement&method=alipay.trade.app.pay&out_trade_no=" + rc.orderId
                + "&total_amount=" + Store.money(rc.money) + "&subject=余额充值");
    }

    private Object withdraw(Req r) {
        User u = r.user();
        if (u.walletPwd == null || u.walletPwd.isEmpty()) throw new ApiError(10086, "请先设置支付密码");
        Store.Card c = st.cards.get(r.str("bankId"));
        if (c == null || !c.userId.equals(u.userId)) throw new ApiError("请选择银行卡");
        double money = amount(r);
        if (!r.str("walletPwd").equals(u.walletPwd)) throw new ApiError("支付密码错误");
        if (money > u.balance + 1e-9) throw new ApiError("余额不足");
        u.balance = Store.round2(u.balance - money);
        st.addTrade(u, "1", "提现", money, st.now());
        r.okMsg = "提现成功";
        return null;
    }

    private static String mask(String num) {
        return num.length() <= 4 ? num : "**** **** **** " + num.substring(num.length() - 4);
    }

    private Object cards(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Card c : st.cards.values())
            if (c.userId.equals(u.userId))
                list.add(map("bankId", c.bankId, "cardholder", c.cardholder, "bankCardNum", mask(c.bankCardNum), "depositBank", c.depositBank));
        return map("pageIndex", 1, "pageTotal", 1, "total", list.size(), "list", list);
    }

    private Object addCard(Req r) {
        User u = r.user();
        String holder = r.need("cardholder", "请输入持卡人姓名");
        String num = r.need("bankCardNum", "请输入银行卡号").replace(" ", "");
        String bank = r.need("depositBank", "请输入开户银行");
        if (!num.matches("\\d{12,19}")) throw new ApiError("银行卡号格式不正确");
        for (Store.Card c : st.cards.values())
            if (c.userId.equals(u.userId) && c.bankCardNum.equals(num)) throw new ApiError("该银行卡已添加");
        Store.Card c = new Store.Card();
        c.bankId = st.nextId("B"); c.userId = u.userId; c.cardholder = holder; c.bankCardNum = num; c.depositBank = bank;
        st.cards.put(c.bankId, c);
        r.okMsg = "添加成功";
        return null;
    }

    /** Wallet trades, newest first: type "1" spending, "2" income, anything else all. */
    private Object trades(Req r) {
        User u = r.user();
        String type = r.str("type");
        List<Store.Trade> ts = new ArrayList<>();
        for (Store.Trade t : st.trades)
            if (t.userId.equals(u.userId) && (!(type.equals("1") || type.equals("2")) || type.equals(t.tradeType))) ts.add(t);
        ts.sort(Comparator.comparingLong((Store.Trade t) -> -t.timestamp));
        List<Object> list = new ArrayList<>();
        for (Store.Trade t : ts)
            list.add(map("timestamp", t.timestamp, "tradeType", t.tradeType, "tradeTypeInfo", t.tradeTypeInfo, "money", Store.money(t.money)));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    /** The user's coupons: status "1" unused, "2" used, "3" expired. */
    private Object coupons(Req r) {
        User u = r.user();
        String status = r.str("status");
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : st.newestFirst(new ArrayList<>(st.coupons.values()))) {
            if (!c.userId.equals(u.userId)) continue;
            String s = c.state.equals("used") ? "2" : st.expired(c) ? "3" : "1";
            if (s.equals(status.isEmpty() ? "1" : status)) list.add(OrderApi.coupon(st, c));
        }
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Object goods(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Good g : st.cat.goods)
            list.add(map("goodId", g.goodId, "goodName", g.goodName, "discountMoney", String.valueOf((int) g.discountMoney),
                    "effectiveMoney", Store.money(g.effectiveMoney), "needScore", String.valueOf(g.needScore)));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    /** Exchanges points for a good: takes its points, gives its coupon, records the exchange. */
    private Object exchange(Req r) {
        User u = r.user();
        Store.Good g = null;
        for (Store.Good x : st.cat.goods) if (x.goodId.equals(r.str("goodId"))) g = x;
        if (g == null) throw new ApiError("商品不存在");
        if (u.scores < g.needScore) throw new ApiError("积分不足");
        u.scores -= g.needScore;
        Store.Coupon c = st.issueCoupon(u, g.goodName, g.discountMoney, g.effectiveMoney, g.validDays);
        Store.ExchangeRec e = new Store.ExchangeRec();
        e.userId = u.userId; e.exchangeContent = g.goodName; e.couponNo = c.couponId; e.costScore = g.needScore; e.timestamp = st.now();
        st.exchanges.add(e);
        r.okMsg = "兑换成功";
        return null;
    }

    private Object pointRecords(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        List<Store.PointRec> ps = new ArrayList<>(st.points);
        ps.sort(Comparator.comparingLong((Store.PointRec p) -> -p.timestamp));
        for (Store.PointRec p : ps)
            if (p.userId.equals(u.userId)) list.add(map("source", p.source, "timestamp", p.timestamp, "score", String.valueOf(p.score)));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Object exchangeRecords(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.ExchangeRec e : st.newestFirst(st.exchanges))
            if (e.userId.equals(u.userId))
                list.add(map("exchangeContent", e.exchangeContent, "couponNo", e.couponNo, "costScore", String.valueOf(e.costScore), "timestamp", e.timestamp));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }
}
