// Replacement of the app's backend for local runs and tests: booking, order list and detail, cancel, payment (wallet, WeChat, Alipay), door locks, reviews.
package backend;

import backend.Server.ApiError;
import backend.Server.Req;
import backend.Store.Coupon;
import backend.Store.Order;
import backend.Store.Room;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static backend.Server.map;
import static backend.Server.page;

final class OrderApi {
    private final Store st;

    private OrderApi(Store st) { this.st = st; }

    static void register(Server s, Store st) {
        OrderApi a = new OrderApi(st);
        s.route("COMMIT_ORDER_URL", a::commit);
        s.route("ORDER_LIST_URL", a::list);
        s.route("ORDER_DETAIL_URL", a::detail);
        s.route("CANCEL_PAY_URL", a::cancel);
        s.route("LOCK_LIST_URL", a::locks);
        s.route("SUBMIT_COMMENT_URL", a::comment);
        s.route("AVAILABLE_COUPON_LIST_URL", a::availableCoupons);
        s.route("ALIPAY_ORDER_URL", a::alipay);
        s.route("WX_PAY_DO_URL", a::wechat);
        s.route("WALLET_PAY_URL", a::walletPay);
    }

    private Order order(Req r, User u) {
        String id = r.has("orderId") ? r.str("orderId") : r.str("orderNo");
        Order o = st.orders.get(id);
        if (o == null || !o.userId.equals(u.userId)) throw new ApiError("订单不存在");
        return o;
    }

    private Order unpaid(Req r, User u) {
        Order o = order(r, u);
        if (!o.state.equals("unpaid")) throw new ApiError(o.state.equals("cancelled") ? "订单已取消" : "订单已支付");
        return o;
    }

    /** Creates an unpaid order priced here: room price x nights x rooms (or the period price x rooms), minus coupon and points. */
    private Object commit(Req r) {
        User u = r.user();
        Room rm = st.rooms.get(r.str("roomTypeId"));
        if (rm == null) throw new ApiError("房型不存在");
        int roomNum = (int) r.num("roomNum", 1);
        if (roomNum < 1) throw new ApiError("请选择房间数");
        List<String> tenantIds = new ArrayList<>(new LinkedHashSet<>(r.list("tenantIdList")));
        if (tenantIds.isEmpty()) throw new ApiError("请选择入住人");
        for (String id : tenantIds) {
            Store.Tenant t = st.tenants.get(id);
            if (t == null || !t.userId.equals(u.userId)) throw new ApiError("入住人不存在");
        }
        if (tenantIds.size() < roomNum) throw new ApiError("每间房至少需要一位入住人");
        long start = r.time("startTime");
        if (start <= 0) throw new ApiError("请选择入住时间");
        if (Store.dayStart(start) < st.today()) throw new ApiError("入住日期不能早于今天");
        Order o = new Order();
        double total;
        if (rm.rentType.equals("2")) {
            Store.Period p = st.period(rm, r.str("periodId"));
            if (p == null) throw new ApiError("请选择入住时段");
            if (st.freeRooms(rm, start, p.id) < roomNum) throw new ApiError("该时段房间已订满");
            long[] t = Store.periodTimes(start, p);
            o.periodId = p.id; o.startTime = t[0]; o.endTime = t[1]; o.stayStart = t[0]; o.stayEnd = t[1];
            total = rm.price * roomNum;
        } else {
            long end = r.time("endTime");
            int nights = Store.daysBetween(start, end);
            if (nights < 1) throw new ApiError("离店日期须晚于入住日期");
            if (st.freeRooms(rm, start, end) < roomNum) throw new ApiError("该房型剩余房间不足");
            o.nights = nights; o.periodId = "";
            o.startTime = Store.dayStart(start); o.endTime = Store.dayStart(end);
            o.stayStart = o.startTime + 14 * Store.HOUR; o.stayEnd = o.endTime + 12 * Store.HOUR;
            total = rm.price * nights * roomNum;
        }
        Coupon c = null;
        if (r.has("couponId")) {
            c = st.coupons.get(r.str("couponId"));
            String problem = st.couponProblem(c, u.userId, rm.hotel.hotelId, total);
            if (problem != null) throw new ApiError(problem);
        }
        int points = (int) Math.floor(r.num("score", 0));
        if (points < 0 || points > u.scores) throw new ApiError("积分不足");
        o.orderId = st.nextOrderId(); o.userId = u.userId; o.roomTypeId = rm.roomTypeId; o.roomNum = roomNum; o.tenantIds = tenantIds;
        o.totalPrice = Store.round2(total);
        o.couponMoney = c == null ? 0 : Math.min(c.discountMoney, total);
        o.scoreMoney = Store.round2((double) points / st.cat.config.scoresPoints);
        o.payPrice = Math.max(0, Store.round2(total - o.couponMoney - o.scoreMoney));
        o.scoreUsed = points;
        u.scores -= points;
        if (c != null) { c.state = "reserved"; c.orderId = o.orderId; o.couponId = c.couponId; } else o.couponId = "";
        o.orderDate = st.now(); o.paidStart = o.orderDate; o.paidEnd = o.orderDate + st.cat.config.payMinutes * Store.MINUTE;
        o.state = "unpaid";
        st.orders.put(o.orderId, o);
        st.orderMsg(o, "订单已提交", "请在" + st.cat.config.payMinutes + "分钟内完成支付，应付￥" + Store.money(o.payPrice));
        r.okMsg = "下单成功";
        return map("orderId", o.orderId, "paidStart", o.paidStart, "paidEnd", o.paidEnd,
                "totalPrice", Store.money(o.totalPrice), "payPrice", Store.money(o.payPrice));
    }

    private String image(Req r, Room rm) { return r.url(rm.images.isEmpty() ? rm.hotel.images.get(0) : rm.images.get(0)); }

    private String periodStr(Order o) {
        return o.periodId == null || o.periodId.isEmpty() ? "" : Store.fmt(o.stayStart, "HH:mm") + "-" + Store.fmt(o.stayEnd, "HH:mm");
    }

    private Map<String, Object> info(Req r, Order o) {
        Room rm = st.rooms.get(o.roomTypeId);
        String status = st.status(o);
        return map("orderId", o.orderId, "orderNo", o.orderId, "hotelId", rm.hotel.hotelId, "hotelName", rm.hotel.name,
                "roomTypeId", rm.roomTypeId, "roomName", rm.roomType, "imgUrl", image(r, rm), "price", Store.money(o.payPrice),
                "orderStatus", status, "orderStatusInfo", Store.statusInfo(status), "rentType", rm.rentType,
                "startTime", o.startTime, "endTime", o.endTime, "paidEnd", o.paidEnd, "roomNum", String.valueOf(o.roomNum),
                "totalDay", String.valueOf(o.nights), "periodStr", periodStr(o));
    }

    private Object list(Req r) {
        User u = r.user();
        String f = r.str("FilterStatus");
        List<Order> os = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (!o.userId.equals(u.userId)) continue;
            String s = st.status(o);
            if (f.equals("1") && !s.equals("1")) continue;
            if (f.equals("2") && !s.equals("2") && !s.equals("3")) continue;
            if (f.equals("3") && !s.equals("4")) continue;
            os.add(o);
        }
        os.sort(Comparator.comparingLong((Order o) -> -o.orderDate));
        List<Object> list = new ArrayList<>();
        for (Order o : os) list.add(info(r, o));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Object detail(Req r) {
        User u = r.user();
        Order o = order(r, u);
        Map<String, Object> d = info(r, o);
        Room rm = st.rooms.get(o.roomTypeId);
        List<String> names = new ArrayList<>();
        for (String id : o.tenantIds) { Store.Tenant t = st.tenants.get(id); if (t != null) names.add(t.trueName); }
        String status = (String) d.get("orderStatus");
        d.put("roomImgUrl", image(r, rm));
        d.put("tenantName", String.join(",", names));
        d.put("contact", u.tel);
        d.put("orderDate", o.orderDate);
        d.put("couponMoney", Store.money(o.couponMoney));
        d.put("scoreMoney", Store.money(o.scoreMoney));
        d.put("payPrice", Store.money(o.payPrice));
        d.put("totalPrice", Store.money(o.totalPrice));
        d.put("doorPwd", status.equals("2") || status.equals("3") ? o.doorPwd : "");
        d.put("hotelAddress", rm.hotel.address);
        d.put("payWay", o.state.equals("paid") || o.state.equals("reviewed") ? o.payWay : "");
        return d;
    }

    /** Cancels an unpaid order (coupon and points go back); cancelling a cancelled one again is harmless. */
    private Object cancel(Req r) {
        User u = r.user();
        Order o = order(r, u);
        if (o.state.equals("cancelled")) { r.okMsg = "订单已取消"; return null; }
        if (!o.state.equals("unpaid")) throw new ApiError("订单已支付，无法取消");
        st.cancel(o, "您已取消订单");
        r.okMsg = "订单已取消";
        return null;
    }

    private Object locks(Req r) {
        User u = r.user();
        List<Order> os = new ArrayList<>();
        for (Order o : st.orders.values())
            if (o.userId.equals(u.userId) && (o.state.equals("paid") || o.state.equals("reviewed"))) os.add(o);
        os.sort(Comparator.comparingLong((Order o) -> -o.startTime));
        List<Object> list = new ArrayList<>();
        long now = st.now();
        for (Order o : os) {
            Room rm = st.rooms.get(o.roomTypeId);
            String duration = o.nights > 0 ? Store.fmt(o.startTime, "MM-dd") + " 至 " + Store.fmt(o.endTime, "MM-dd")
                    : Store.fmt(o.stayStart, "MM-dd ") + periodStr(o);
            list.add(map("orderId", o.orderId, "image", image(r, rm), "roomName", rm.hotel.name + " " + rm.roomType,
                    "duration", duration, "lockPwd", o.doorPwd, "isEnable", now < o.stayEnd ? "1" : "0"));
        }
        return map("pageIndex", 1, "pageTotal", 1, "total", list.size(), "list", list);
    }

    /** Reviews a finished stay: stored on its hotel and room type; the order leaves the to-review tab; points are given. */
    private Object comment(Req r) {
        User u = r.user();
        Order o = order(r, u);
        if (o.state.equals("reviewed")) throw new ApiError("该订单已评价");
        if (!st.status(o).equals("4")) throw new ApiError("该订单暂不能评价");
        int point = (int) Math.round(r.num("point", 0));
        if (point < 1 || point > 5) throw new ApiError("请为本次入住打分");
        String text = r.need("comment", "请填写评价内容");
        Room rm = st.rooms.get(o.roomTypeId);
        Store.Comment c = new Store.Comment();
        c.commentId = st.nextId("C"); c.hotelId = rm.hotel.hotelId; c.roomTypeId = rm.roomTypeId; c.userId = u.userId;
        c.nicName = !AccountApi.orEmpty(u.nicName).isEmpty() ? u.nicName : !AccountApi.orEmpty(u.name).isEmpty() ? u.name
                : u.tel.substring(0, 3) + "****" + u.tel.substring(7);
        c.headiconUrl = u.headiconUrl; c.comment = text; c.point = point;
        c.tagIds.addAll(new LinkedHashSet<>(r.list("tagIdList")));
        c.images.addAll(r.list("imgUrlList"));
        c.anonymous = r.str("isAnonymous").equals("1");
        c.startTime = o.startTime; c.postTime = st.now();
        st.comments.add(c);
        o.state = "reviewed";
        int bonus = st.cat.config.commentScore;
        if (bonus > 0) st.addPoints(u, "评价订单", bonus, st.now(), true);
        r.okMsg = "评价成功";
        return null;
    }

    static Map<String, Object> coupon(Store st, Coupon c) {
        return map("couponId", c.couponId, "couponName", c.couponName, "discountMoney", Store.money(c.discountMoney),
                "lowestMoney", Store.money(c.lowestMoney), "suitableHotel", st.suitableHotel(c),
                "effectiveDate", c.effectiveDate, "expiryDate", c.expiryDate, "HasThreshold", c.lowestMoney > 0 ? "1" : "0");
    }

    /** The user's unused, unexpired coupons: status "1" those this order can use, any other status those it cannot. */
    private Object availableCoupons(Req r) {
        User u = r.user();
        boolean usable = r.str("status").equals("1");
        String hotelId = r.str("hotelId");
        if (hotelId.isEmpty() && st.rooms.containsKey(r.str("roomTypeId"))) hotelId = st.rooms.get(r.str("roomTypeId")).hotel.hotelId;
        double money = r.num("orderMoney", 0);
        List<Object> list = new ArrayList<>();
        for (Coupon c : st.coupons.values()) {
            if (!c.userId.equals(u.userId) || !c.state.equals("unused") || st.expired(c)) continue;
            boolean ok = st.couponProblem(c, u.userId, hotelId, money) == null;
            if (ok == usable) list.add(coupon(st, c));
        }
        return map("pageIndex", 1, "pageTotal", 1, "total", list.size(), "list", list);
    }

    // ---- payment: the billing channels answer unpaid until Store.confirmPayment says otherwise ----

    private Object alipay(Req r) {
        Order o = unpaid(r, r.user());
        st.billing.add(o.orderId);
        // The order string is sent unsigned here, with out_trade_no, total_amount and subject as
        // plain top-level fields. An Alipay app payment string instead carries these inside a
        // biz_content JSON, along with a sign the Alipay SDK requires before it will start a
        // payment.
        return map("orderId", o.orderId, "payStr", "app_id=backend-replacement&method=alipay.trade.app.pay&out_trade_no=" + o.orderId
                + "&total_amount=" + Store.money(o.payPrice) + "&subject=" + st.rooms.get(o.roomTypeId).roomType);
    }

    static Map<String, Object> wxPay(Store st, String id) {
        st.billing.add(id);
        // Here prepayid and noncestr are cut from random tokens and sign is a random uppercase
        // token. WeChat Pay instead gets the prepay id from its unified order call and needs a
        // sign computed with the merchant key over appid, partnerid, prepayid, package, noncestr
        // and timestamp.
        return map("appid", "wx-backend-replacement", "partnerid", "1900000000", "prepayid", "wx" + st.randomToken().substring(0, 20),
                "packageValue", "Sign=WXPay", "noncestr", st.randomToken().substring(0, 16),
                "timestamp", String.valueOf(st.now() / 1000), "sign", st.randomToken().toUpperCase(), "orderId", id);
    }

    private Object wechat(Req r) {
        Order o = unpaid(r, r.user());
        return wxPay(st, o.orderId);
    }

    /** Pays from the balance: 10086 without a wallet password; checks the password and the balance. */
    private Object walletPay(Req r) {
        User u = r.user();
        Order o = order(r, u);
        if (u.walletPwd == null || u.walletPwd.isEmpty()) throw new ApiError(10086, "请先设置支付密码");
        if (!r.str("walletPwd").equals(u.walletPwd)) throw new ApiError("支付密码错误");
        o = unpaid(r, u);
        if (u.balance + 1e-9 < o.payPrice) throw new ApiError("余额不足，请先充值");
        u.balance = Store.round2(u.balance - o.payPrice);
        st.markPaid(o, "余额支付");
        r.okMsg = "支付成功";
        return null;
    }
}
