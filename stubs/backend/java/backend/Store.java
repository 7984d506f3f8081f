// Replacement of the app's backend for local runs and tests: the catalogue (read from data/catalog.json) and all state, in memory.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the replacement knows. Callers hold the Store's lock (Server does) while they read or change it.
 * Tests reach it through Server.store(): see addUser, login, smsCode, confirmPayment, setLatestVersion, clockOffset.
 */
public class Store {
    public static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    // ---- catalogue, as in catalog.json ----
    public static class Catalog {
        public Config config;
        public Version version;
        public Map<String, double[]> priceRanges = new HashMap<>();
        public List<String> rules = new ArrayList<>();
        public List<City> cities = new ArrayList<>();
        public List<Nation> nations = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public Map<String, Service> services = new HashMap<>();
        public List<Hotel> hotels = new ArrayList<>();
        public List<TagInfo> reviewTags = new ArrayList<>();
        public List<SeedComment> comments = new ArrayList<>();
        public List<Good> goods = new ArrayList<>();
        public List<CouponKind> couponKinds = new ArrayList<>();
        public List<String> newUserCoupons = new ArrayList<>();
        public List<SysMsg> systemMessages = new ArrayList<>();
        public List<Account> accounts = new ArrayList<>();
    }
    public static class Config { public String customTel; public int scoresPoints = 100, pageSize = 5, payMinutes = 15, smsMinutes = 5, commentScore = 20; }
    public static class Version { public int versionCode; public String versionName, apkUrl, updateDesp, isForce; }
    public static class City { public String city, cityCode, initials, province; public double lat, lng; public boolean hot; }
    public static class Nation { public String nation_id, name, initials; public boolean hot; }
    public static class Banner { public String id, title, imgUrl, text; }
    public static class Service { public String icon, serviceName; }
    public static class Tip { public String title, content; }
    public static class Period { public String id, value; }
    public static class TagInfo { public String tagId, tagText; }
    public static class Hotel {
        public String hotelId, name, cityCode, location, address, hotelType;
        public double lat, lng, point;
        public List<String> images = new ArrayList<>(), tags = new ArrayList<>(), services = new ArrayList<>();
        public List<Tip> tips = new ArrayList<>();
        public List<Room> rooms = new ArrayList<>();
    }
    public static class Room {
        public String roomTypeId, roomType, rentType, area, bed, window;
        public double price;
        public int count, allowCancel;
        public List<String> images = new ArrayList<>();
        public List<Period> periods = new ArrayList<>();
        public transient Hotel hotel;
    }
    public static class SeedComment { public String hotelId, roomTypeId, nicName, comment; public int point, daysAgo; public boolean anonymous; public List<String> tagIds = new ArrayList<>(), images = new ArrayList<>(); }
    public static class Good { public String goodId, goodName; public double discountMoney, effectiveMoney; public int needScore, validDays; }
    public static class CouponKind { public String kindId, couponName, hotelId; public double discountMoney, lowestMoney; public int validDays; }
    public static class SysMsg { public String msgId, title, content; public int daysAgo; public transient long postTime; }
    public static class Account {
        public String userId, tel, pwd, walletPwd, name, nicName, sex, email, nation_id, birthDate;
        public double balance; public int scores;
        public Map<String, String> third = new HashMap<>();
        public List<String> favorites = new ArrayList<>();
        public List<SeedCoupon> coupons = new ArrayList<>();
        public List<SeedTenant> tenants = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<SeedOrder> orders = new ArrayList<>();
        public List<SeedPoint> points = new ArrayList<>();
        public List<SeedTrade> trades = new ArrayList<>();
    }
    public static class SeedCoupon { public String kindId, state; public int daysFrom; }
    public static class SeedTenant { public String trueName, idNumber, tel, nationId, sex, birthDate, passportNum; }
    public static class SeedOrder { public String roomTypeId, state; public int days, nights, rooms; public List<Integer> tenants = new ArrayList<>(); }
    public static class SeedPoint { public String source; public int score, daysAgo; }
    public static class SeedTrade { public String tradeTypeInfo, tradeType; public double money; public int daysAgo; }

    // ---- state ----
    public static class User {
        public String userId, tel, pwd, walletPwd, name, nicName, headiconUrl, sex, email, nationId, certNum, passportNum, bloodType, education, comps, deviceToken;
        public long birthDate;
        public double balance;
        public int scores;
        public Map<String, String> third = new HashMap<>();
        public LinkedHashSet<String> favorites = new LinkedHashSet<>();
    }
    public static class Tenant { public String tenantId, userId, trueName, idNumber, tel, nationId, sex, passportNum; public long birthday; public boolean foreign; }
    public static class Card { public String bankId, userId, cardholder, bankCardNum, depositBank; }
    public static class Coupon {
        public String couponId, userId, couponName, hotelId, state, orderId;
        public double discountMoney, lowestMoney;
        public long effectiveDate, expiryDate;
    }
    public static class Order {
        public String orderId, userId, roomTypeId, periodId, couponId, state, doorPwd, payWay;
        public long startTime, endTime, stayStart, stayEnd, orderDate, paidStart, paidEnd;
        public int roomNum, nights, scoreUsed;
        public List<String> tenantIds = new ArrayList<>();
        public double totalPrice, couponMoney, scoreMoney, payPrice;
    }
    public static class Trade { public String userId, tradeType, tradeTypeInfo; public long timestamp; public double money; }
    public static class PointRec { public String userId, source; public long timestamp; public int score; }
    public static class ExchangeRec { public String userId, exchangeContent, couponNo; public int costScore; public long timestamp; }
    public static class OrderMsg { public String userId, title, content, orderId; public long timestamp; }
    public static class Comment {
        public String commentId, hotelId, roomTypeId, userId, nicName, headiconUrl, comment;
        public int point;
        public List<String> tagIds = new ArrayList<>(), images = new ArrayList<>();
        public long startTime, postTime;
        public boolean anonymous;
    }
    public static class Recharge { public String orderId, userId, state; public double money; public long created; }
    public static class Upload { public byte[] bytes; public String contentType; }

    public final Catalog cat;
    public final File dataDir;
    public final Map<String, Hotel> hotels = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String[]> smsCodes = new HashMap<>();
    public final Map<String, String[]> pendingThird = new HashMap<>();
    public final Map<String, Tenant> tenants = new LinkedHashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Recharge> recharges = new LinkedHashMap<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<PointRec> points = new ArrayList<>();
    public final List<ExchangeRec> exchanges = new ArrayList<>();
    public final List<OrderMsg> orderMsgs = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<String[]> visits = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> merchantApplications = new ArrayList<>();
    public final Set<String> uploadTokens = new HashSet<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    /** Billing tickets handed to the pay helpers (order or recharge id): answered paid only by confirmPayment. */
    public final Set<String> billing = new HashSet<>();
    private final Random random = new SecureRandom();
    private int seq = 1000;

    public Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8)) {
            cat = new Gson().fromJson(in, Catalog.class);
        }
        if (cat.config == null) cat.config = new Config();
        String latest = System.getProperty("backend.latestVersion");
        if (latest != null && !latest.isEmpty()) cat.version.versionCode = Integer.parseInt(latest);
        for (Hotel h : cat.hotels) {
            hotels.put(h.hotelId, h);
            for (Room r : h.rooms) { r.hotel = h; rooms.put(r.roomTypeId, r); }
        }
        long now = now();
        for (SysMsg m : cat.systemMessages) m.postTime = now - m.daysAgo * DAY - HOUR;
        for (SeedComment s : cat.comments) {
            Comment c = new Comment();
            c.commentId = nextId("C"); c.hotelId = s.hotelId; c.roomTypeId = s.roomTypeId; c.nicName = s.nicName; c.comment = s.comment;
            c.point = s.point; c.tagIds.addAll(s.tagIds); c.images.addAll(s.images); c.anonymous = s.anonymous;
            c.postTime = now - s.daysAgo * DAY; c.startTime = today() - (s.daysAgo + 2) * DAY; c.headiconUrl = "/files/avatar.png";
            comments.add(c);
        }
        for (Account a : cat.accounts) seedAccount(a);
    }

    private void seedAccount(Account a) {
        User u = new User();
        u.userId = a.userId; u.tel = a.tel; u.pwd = a.pwd; u.walletPwd = a.walletPwd; u.name = a.name; u.nicName = a.nicName;
        u.sex = a.sex; u.email = a.email; u.nationId = a.nation_id; u.balance = a.balance; u.scores = a.scores;
        u.headiconUrl = "/files/avatar.png";
        u.birthDate = parseDate(a.birthDate);
        if (a.third != null) u.third.putAll(a.third);
        u.favorites.addAll(a.favorites);
        users.put(u.userId, u);
        long now = now();
        for (SeedCoupon sc : a.coupons) {
            Coupon c = issueCoupon(u, kind(sc.kindId), now + sc.daysFrom * DAY);
            c.state = sc.state == null ? "unused" : sc.state;
        }
        List<Tenant> ts = new ArrayList<>();
        for (SeedTenant st : a.tenants) {
            Tenant t = new Tenant();
            t.tenantId = nextId("T"); t.userId = u.userId; t.trueName = st.trueName; t.tel = st.tel;
            t.foreign = st.passportNum != null;
            t.idNumber = t.foreign ? st.passportNum : st.idNumber; t.passportNum = st.passportNum;
            t.nationId = st.nationId == null ? "1" : st.nationId; t.sex = st.sex; t.birthday = parseDate(st.birthDate);
            tenants.put(t.tenantId, t); ts.add(t);
        }
        for (Card c : a.cards) { c.bankId = nextId("B"); c.userId = u.userId; cards.put(c.bankId, c); }
        for (SeedPoint p : a.points) addPoints(u, p.source, p.score, now - p.daysAgo * DAY, false);
        for (SeedTrade t : a.trades) addTrade(u, t.tradeType, t.tradeTypeInfo, t.money, now - t.daysAgo * DAY);
        for (SeedOrder so : a.orders) {
            Room r = rooms.get(so.roomTypeId);
            Order o = new Order();
            o.orderId = nextOrderId(); o.userId = u.userId; o.roomTypeId = r.roomTypeId;
            o.roomNum = so.rooms; o.nights = so.nights;
            o.startTime = today() + so.days * DAY; o.endTime = o.startTime + so.nights * DAY;
            o.stayStart = o.startTime + 14 * HOUR; o.stayEnd = o.endTime + 12 * HOUR;
            for (int i : so.tenants) o.tenantIds.add(ts.get(i).tenantId);
            o.totalPrice = r.price * so.nights * so.rooms; o.payPrice = o.totalPrice;
            o.orderDate = Math.min(now, o.startTime) - 2 * DAY; o.paidStart = o.orderDate; o.paidEnd = o.orderDate + cat.config.payMinutes * MINUTE;
            o.state = so.state; o.doorPwd = digits(6); o.payWay = "余额支付";
            o.couponId = "";
            orders.put(o.orderId, o);
        }
    }

    // ---- time ----
    /** Test helper: milliseconds added to the clock (to let a pay deadline or a stay pass). */
    public long clockOffset;
    public long now() { return System.currentTimeMillis() + clockOffset; }
    public static long dayStart(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    public long today() { return dayStart(now()); }
    public static int daysBetween(long a, long b) {
        LocalDate da = Instant.ofEpochMilli(a).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate db = Instant.ofEpochMilli(b).atZone(ZoneId.systemDefault()).toLocalDate();
        return (int) ChronoUnit.DAYS.between(da, db);
    }
    public static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(new java.util.Date(t)); }
    /** A date as text (yyyy-MM-dd and similar) or as epoch ms; 0 when empty or unreadable. */
    public static long parseDate(String s) {
        if (s == null || s.trim().isEmpty() || s.equals("null")) return 0;
        s = s.trim();
        if (s.matches("-?\\d{9,}")) return Long.parseLong(s);
        for (String p : new String[]{"yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日", "yyyyMMdd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    // ---- ids, numbers ----
    public String nextId(String prefix) { return prefix + (++seq); }
    public String nextOrderId() { return fmt(now(), "yyyyMMdd") + (++seq); }
    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }
    public String randomToken() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }
    public static double round2(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue(); }
    /** Money as numeric text: "188", "29.5". */
    public static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- users and tokens ----
    public User userByTel(String tel) {
        for (User u : users.values()) if (u.tel != null && u.tel.equals(tel)) return u;
        return null;
    }
    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }
    /** Issues a new login token for the user. */
    public String login(User u) {
        String t = randomToken();
        tokens.put(t, u.userId);
        return t;
    }
    public void logoutAll(User u) { tokens.values().removeIf(id -> id.equals(u.userId)); }
    /** Test helper: a user with this phone and password (as the app sends it, already encrypted), with the new-user coupons. */
    public User addUser(String tel, String pwd, String name) {
        User u = new User();
        u.userId = nextId("U"); u.tel = tel; u.pwd = pwd; u.name = name == null ? "" : name; u.nicName = u.name;
        u.headiconUrl = "/files/avatar.png"; u.nationId = "1";
        users.put(u.userId, u);
        for (String k : cat.newUserCoupons) issueCoupon(u, kind(k), now());
        return u;
    }
    /** Test helper: logs the phone's user in and returns its token. */
    public String login(String tel) { return login(userByTel(tel)); }

    // ---- SMS codes: tel -> {code, expiry} ----
    public String sendSms(String tel) {
        String code = digits(6);
        smsCodes.put(tel, new String[]{code, String.valueOf(now() + cat.config.smsMinutes * MINUTE)});
        return code;
    }
    /** Test helper: the code last sent to this phone (null if none). */
    public String smsCode(String tel) { String[] c = smsCodes.get(tel); return c == null ? null : c[0]; }
    /** Checks and uses up the code last sent to tel; the message of the failure, or null when it is right. */
    public String useSms(String tel, String code) {
        String[] c = smsCodes.get(tel);
        if (code == null || code.isEmpty()) return "请输入验证码";
        if (c == null || !c[0].equals(code)) return "验证码错误";
        if (now() > Long.parseLong(c[1])) { smsCodes.remove(tel); return "验证码已过期，请重新获取"; }
        smsCodes.remove(tel);
        return null;
    }

    // ---- catalogue look-ups ----
    public CouponKind kind(String id) {
        for (CouponKind k : cat.couponKinds) if (k.kindId.equals(id)) return k;
        throw new IllegalArgumentException("no coupon kind " + id);
    }
    public City city(String code) {
        for (City c : cat.cities) if (c.cityCode.equals(code)) return c;
        return null;
    }
    public String nationName(String id) {
        for (Nation n : cat.nations) if (n.nation_id.equals(id)) return n.name;
        return "";
    }
    public Period period(Room r, String id) {
        for (Period p : r.periods) if (p.id.equals(id)) return p;
        return null;
    }
    /** [start, end) of a period ("10:00-14:00") on the day of t. */
    public static long[] periodTimes(long t, Period p) {
        String[] parts = p.value.split("-");
        long day = dayStart(t);
        return new long[]{day + clock(parts[0]), day + clock(parts[1])};
    }
    private static long clock(String hm) {
        String[] a = hm.trim().split(":");
        return Integer.parseInt(a[0]) * HOUR + Integer.parseInt(a[1]) * MINUTE;
    }

    // ---- hotels ----
    public double hotelPoint(Hotel h) {
        int n = 0; double sum = 0;
        for (Comment c : comments) if (c.hotelId.equals(h.hotelId)) { n++; sum += c.point; }
        return n == 0 ? h.point : Math.round(sum / n * 10) / 10.0;
    }
    public int commentCount(String hotelId, String roomTypeId, boolean withPics) {
        int n = 0;
        for (Comment c : comments)
            if (c.hotelId.equals(hotelId) && (roomTypeId == null || roomTypeId.isEmpty() || roomTypeId.equals(c.roomTypeId))
                    && (!withPics || !c.images.isEmpty())) n++;
        return n;
    }
    /**
     * Lowest price among the hotel's rooms of the rent type ("1" day, "2" hourly); for any other rent type the lowest
     * day price, or the lowest price when the hotel has no day rooms. -1 when it has no room of the type.
     */
    public double basePrice(Hotel h, String rentType) {
        boolean any = rentType == null || (!rentType.equals("1") && !rentType.equals("2"));
        if (any) {
            double day = basePrice(h, "1");
            return day >= 0 ? day : basePrice(h, "2");
        }
        double min = -1;
        for (Room r : h.rooms)
            if (rentType.equals(r.rentType) && (min < 0 || r.price < min)) min = r.price;
        return min;
    }
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- rooms taken ----
    private boolean holds(Order o) { return !o.state.equals("cancelled"); }
    /** Rooms of this day-rent type free on every night of [start, end) (days of the timestamps). */
    public int freeRooms(Room r, long start, long end) {
        long s = dayStart(start), e = Math.max(dayStart(end), s + DAY);
        int free = r.count;
        for (long night = s; night < e; night += DAY) {
            int used = 0;
            for (Order o : orders.values())
                if (holds(o) && o.roomTypeId.equals(r.roomTypeId) && dayStart(o.startTime) <= night && night < dayStart(o.endTime)) used += o.roomNum;
            free = Math.min(free, r.count - used);
        }
        return Math.max(free, 0);
    }
    /** Rooms of this hourly type free in the period on the day of t. */
    public int freeRooms(Room r, long t, String periodId) {
        int used = 0;
        for (Order o : orders.values())
            if (holds(o) && o.roomTypeId.equals(r.roomTypeId) && periodId.equals(o.periodId) && dayStart(o.startTime) == dayStart(t)) used += o.roomNum;
        return Math.max(r.count - used, 0);
    }
    public boolean bookedOut(Room r, long start, long end) {
        if (r.rentType.equals("2")) {
            for (Period p : r.periods) if (freeRooms(r, start, p.id) > 0) return false;
            return true;
        }
        return freeRooms(r, start, end) < 1;
    }

    // ---- orders ----
    /** Status as the app reads it: 0 cancelled, 1 to pay, 2 to check in, 3 checked in, 4 to review, 5 done. */
    public String status(Order o) {
        switch (o.state) {
            case "cancelled": return "0";
            case "unpaid": return "1";
            case "reviewed": return "5";
            default:
                long now = now();
                return now < o.stayStart ? "2" : now < o.stayEnd ? "3" : "4";
        }
    }
    public static String statusInfo(String status) {
        switch (status) {
            case "0": return "已取消";
            case "1": return "待付款";
            case "2": return "待入住";
            case "3": return "已入住";
            case "4": return "待评价";
            default: return "已完成";
        }
    }
    /** Cancels unpaid orders whose time to pay has run out. */
    public void sweep() {
        long now = now();
        for (Order o : orders.values())
            if (o.state.equals("unpaid") && now > o.paidEnd) cancel(o, "订单超时未支付，已自动取消");
    }
    public void cancel(Order o, String why) {
        o.state = "cancelled";
        Coupon c = coupons.get(o.couponId);
        if (c != null && o.orderId.equals(c.orderId)) { c.state = "unused"; c.orderId = null; }
        User u = users.get(o.userId);
        if (o.scoreUsed > 0) { u.scores += o.scoreUsed; o.scoreUsed = 0; }
        orderMsg(o, "订单已取消", why);
    }
    /** Marks the order paid (wallet or confirmed billing): door password, coupon used, trade and message recorded. */
    public void markPaid(Order o, String payWay) {
        o.state = "paid";
        o.payWay = payWay;
        o.doorPwd = digits(6);
        Coupon c = coupons.get(o.couponId);
        if (c != null) c.state = "used";
        User u = users.get(o.userId);
        if (payWay.equals("余额支付")) addTrade(u, "1", "订单支付", o.payPrice, now());
        orderMsg(o, "订单支付成功", "您的订单已支付成功，门锁密码：" + o.doorPwd);
    }
    public void orderMsg(Order o, String title, String content) {
        OrderMsg m = new OrderMsg();
        m.userId = o.userId; m.orderId = o.orderId; m.timestamp = now();
        Room r = rooms.get(o.roomTypeId);
        m.title = title; m.content = r.hotel.name + " " + r.roomType + "：" + content;
        orderMsgs.add(m);
    }

    /**
     * Test helper: the billing channel (WeChat or Alipay) answers that this order or recharge is paid.
     * An unpaid order becomes paid; a recharge adds its money to the balance. Returns false if there was nothing to pay.
     */
    public boolean confirmPayment(String id) {
        Order o = orders.get(id);
        if (o != null && o.state.equals("unpaid")) { markPaid(o, "在线支付"); billing.remove(id); return true; }
        Recharge r = recharges.get(id);
        if (r != null && r.state.equals("pending")) {
            r.state = "paid";
            User u = users.get(r.userId);
            u.balance = round2(u.balance + r.money);
            addTrade(u, "2", "充值", r.money, now());
            billing.remove(id);
            return true;
        }
        return false;
    }
    /** Test helper: the latest version offered by VERSION_URL. */
    public void setLatestVersion(int versionCode) { cat.version.versionCode = versionCode; }

    // ---- wallet, points, coupons ----
    public void addTrade(User u, String type, String info, double money, long when) {
        Trade t = new Trade();
        t.userId = u.userId; t.tradeType = type; t.tradeTypeInfo = info; t.money = money; t.timestamp = when;
        trades.add(t);
    }
    public void addPoints(User u, String source, int score, long when, boolean credit) {
        PointRec p = new PointRec();
        p.userId = u.userId; p.source = source; p.score = score; p.timestamp = when;
        points.add(p);
        if (credit) u.scores += score;
    }
    public Coupon issueCoupon(User u, CouponKind k, long from) {
        Coupon c = new Coupon();
        c.couponId = nextId("Q"); c.userId = u.userId; c.couponName = k.couponName; c.hotelId = k.hotelId;
        c.discountMoney = k.discountMoney; c.lowestMoney = k.lowestMoney;
        c.effectiveDate = dayStart(from); c.expiryDate = dayStart(from) + (k.validDays + 1) * DAY - 1;
        c.state = "unused";
        coupons.put(c.couponId, c);
        return c;
    }
    public Coupon issueCoupon(User u, String name, double discount, double lowest, int validDays) {
        CouponKind k = new CouponKind();
        k.couponName = name; k.discountMoney = discount; k.lowestMoney = lowest; k.validDays = validDays;
        return issueCoupon(u, k, now());
    }
    public boolean expired(Coupon c) { return now() > c.expiryDate; }
    public String suitableHotel(Coupon c) {
        Hotel h = c.hotelId == null ? null : hotels.get(c.hotelId);
        return h == null ? "全部酒店可用" : "仅限" + h.name;
    }
    /** Why the coupon cannot pay for this order, or null when it can. */
    public String couponProblem(Coupon c, String userId, String hotelId, double orderMoney) {
        if (c == null || !c.userId.equals(userId)) return "优惠券不存在";
        if (!c.state.equals("unused")) return "优惠券已使用";
        if (expired(c) || now() < c.effectiveDate) return "优惠券不在有效期内";
        if (c.hotelId != null && !c.hotelId.equals(hotelId)) return "该酒店不可使用此优惠券";
        if (orderMoney < c.lowestMoney) return "订单金额未满" + money(c.lowestMoney) + "元";
        return null;
    }

    // ---- per-user lists ----
    public <T> List<T> newestFirst(List<T> list) { List<T> l = new ArrayList<>(list); Collections.reverse(l); return l; }
    public int unusedCoupons(User u) {
        int n = 0;
        for (Coupon c : coupons.values()) if (c.userId.equals(u.userId) && c.state.equals("unused") && !expired(c)) n++;
        return n;
    }
    public int count(Map<String, ?> map, User u) {
        int n = 0;
        for (Object o : map.values())
            if ((o instanceof Tenant && ((Tenant) o).userId.equals(u.userId)) || (o instanceof Card && ((Card) o).userId.equals(u.userId))) n++;
        return n;
    }
}
