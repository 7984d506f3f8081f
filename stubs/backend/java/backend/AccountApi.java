// Replacement of the app's backend for local runs and tests: sign-in, SMS codes, registration, passwords, phone, third-party links, profile, upload token, nations.
package backend;

import backend.Server.ApiError;
import backend.Server.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Server.map;

final class AccountApi {
    private final Store st;

    private AccountApi(Store st) { this.st = st; }

    static void register(Server s, Store st) {
        AccountApi a = new AccountApi(st);
        s.route("GET_SMS_URL", r -> map("verify", st.sendSms(tel(r, "tel"))));
        s.route("LOGIN_URL", a::login);
        s.route("SMS_LOGIN_URL", a::smsLogin);
        s.route("THIRD_LOGIN_URL", a::thirdLogin);
        s.route("PUSH_TOKEN_URL", a::pushToken);
        s.route("REG_URL", a::register);
        s.route("RESET_PWD_URL", a::resetPwd);
        s.route("RESET_TEL_URL", a::resetTel);
        s.route("BIND_THIRD_URL", a::bindThird);
        s.route("UNBIND_URL", a::unbind);
        s.route("ADD_EMAIL_URL", a::addEmail);
        s.route("GET_USER_INFO_URL", r -> a.userInfo(r, r.user(), r.token));
        s.route("ADD_USER_INFO_URL", a::saveProfile);
        s.route("GET_QINIU_TOKEN_URL", a::uploadToken);
        s.route("NATION_LIST_URL", a::nations);
    }

    /** A mainland mobile number from the param, or a refusal. */
    static String tel(Req r, String key) {
        String tel = r.str(key);
        if (tel.isEmpty()) throw new ApiError("请输入手机号");
        if (!tel.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return tel;
    }

    private void code(String tel, String code) {
        String problem = st.useSms(tel, code);
        if (problem != null) throw new ApiError(problem);
    }

    private User known(String tel) {
        User u = st.userByTel(tel);
        if (u == null) throw new ApiError("该手机号未注册");
        return u;
    }

    /** The user as the app reads UserInfo, with live counts; token is the one to keep using. */
    Map<String, Object> userInfo(Req r, User u, String token) {
        int favourites = 0;
        for (String id : u.favorites) if (st.hotels.containsKey(id)) favourites++;
        return map("userId", u.userId, "token", token, "tel", u.tel, "email", u.email == null ? "" : u.email,
                "name", orEmpty(u.name), "nicName", orEmpty(u.nicName), "headiconUrl", r.url(u.headiconUrl), "sex", orEmpty(u.sex),
                "certNum", orEmpty(u.certNum), "passportNum", orEmpty(u.passportNum), "nation_id", orEmpty(u.nationId), "nationName", st.nationName(orEmpty(u.nationId)),
                "birthDate", u.birthDate, "bloodType", orEmpty(u.bloodType), "education", orEmpty(u.education), "comps", orEmpty(u.comps),
                "hasWalletPwd", u.walletPwd == null || u.walletPwd.isEmpty() ? "0" : "1",
                "scores", u.scores, "balance", String.format("%.2f", u.balance),
                "couponNums", st.unusedCoupons(u), "favoriteNums", favourites,
                "checkInPersonNums", st.count(st.tenants, u), "bankNums", st.count(st.cards, u),
                "bindWx", u.third.containsKey("1") ? "1" : "0", "bindQq", u.third.containsKey("2") ? "1" : "0");
    }

    static String orEmpty(String s) { return s == null ? "" : s; }

    private Object login(Req r) {
        String tel = tel(r, "tel");
        String pwd = r.need("pwd", "请输入密码");
        User u = known(tel);
        if (!pwd.equals(u.pwd)) throw new ApiError("密码错误");
        return userInfo(r, u, st.login(u));
    }

    private Object smsLogin(Req r) {
        String tel = tel(r, "tel");
        User u = known(tel);
        code(tel, r.str("verify"));
        return userInfo(r, u, st.login(u));
    }

    private static String platform(Req r) {
        String p = r.str("platform");
        try { return String.valueOf((int) Double.parseDouble(p)); } catch (NumberFormatException e) { return p; }
    }

    private User linked(String platform, String openId) {
        for (User u : st.users.values()) if (openId.equals(u.third.get(platform))) return u;
        return null;
    }

    /**
     * Form (a) openId, name, iconurl, platform: logs in the linked user, or answers 10017 (no phone yet).
     * Form (b) openId, tel, verify, platform: checks the code, links the identity to the phone's user (made if new), logs in.
     */
    private Object thirdLogin(Req r) {
        String platform = platform(r);
        String openId = r.need("openId", "第三方授权失败");
        String key = platform + ":" + openId;
        if (!r.has("tel") && !r.has("verify")) {
            User u = linked(platform, openId);
            if (u == null) {
                st.pendingThird.put(key, new String[]{r.str("name"), r.str("iconurl")});
                throw new ApiError(10017, "10017");
            }
            if (orEmpty(u.nicName).isEmpty() && r.has("name")) u.nicName = r.str("name");
            if ((u.headiconUrl == null || u.headiconUrl.equals("/files/avatar.png")) && r.has("iconurl")) u.headiconUrl = r.str("iconurl");
            return userInfo(r, u, st.login(u));
        }
        String tel = tel(r, "tel");
        User other = linked(platform, openId);
        User u = st.userByTel(tel);
        if (other != null && other != u) throw new ApiError("该第三方账号已绑定其他手机号");
        String linkedThere = u == null ? null : u.third.get(platform);
        if (linkedThere != null && !linkedThere.equals(openId)) throw new ApiError("该手机号已绑定其他" + (platform.equals("2") ? "QQ" : "微信") + "账号");
        code(tel, r.str("verify"));
        if (u == null) {
            String[] info = st.pendingThird.get(key);
            u = st.addUser(tel, "", info == null ? "" : info[0]);
            if (info != null && !info[1].isEmpty()) u.headiconUrl = info[1];
        }
        u.third.put(platform, openId);
        st.pendingThird.remove(key);
        return userInfo(r, u, st.login(u));
    }

    private Object pushToken(Req r) {
        User u = st.userByToken(r.has("token") ? r.str("token") : r.token);
        if (u == null) throw new ApiError(Server.NOT_LOGGED_IN, "请先登录");
        u.deviceToken = r.str("deviceToken");
        return null;
    }

    private Object register(Req r) {
        String name = r.need("name", "请输入用户名");
        String pwd = r.need("pwd", "请输入密码");
        String tel = tel(r, "tel");
        if (st.userByTel(tel) != null) throw new ApiError("该手机号已注册");
        code(tel, r.str("verify"));
        User u = st.addUser(tel, pwd, name);
        r.okMsg = "注册成功";
        return map("token", st.login(u));
    }

    private Object resetPwd(Req r) {
        String tel = tel(r, "tel");
        User u = known(tel);
        String pwd = r.need("pwd", "请输入新密码");
        code(tel, r.str("verify"));
        u.pwd = pwd;
        st.logoutAll(u);
        r.okMsg = "密码修改成功，请重新登录";
        return null;
    }

    private Object resetTel(Req r) {
        User u = r.user();
        String tel = tel(r, "tel");
        if (tel.equals(u.tel)) throw new ApiError("新手机号与原手机号相同");
        if (st.userByTel(tel) != null) throw new ApiError("该手机号已被其他账号使用");
        code(tel, r.str("verify"));
        u.tel = tel;
        r.okMsg = "手机号修改成功";
        return null;
    }

    private Object bindThird(Req r) {
        User u = r.user();
        String platform = platform(r);
        if (!platform.equals("1") && !platform.equals("2")) throw new ApiError("不支持的平台");
        String openId = r.need("openId", "第三方授权失败");
        User other = linked(platform, openId);
        if (other != null && other != u) throw new ApiError("该账号已绑定其他用户");
        u.third.put(platform, openId);
        if (orEmpty(u.nicName).isEmpty() && r.has("name")) u.nicName = r.str("name");
        r.okMsg = "绑定成功";
        return null;
    }

    private Object unbind(Req r) {
        User u = r.user();
        if (u.third.remove(platform(r)) == null) throw new ApiError("尚未绑定该账号");
        r.okMsg = "解绑成功";
        return null;
    }

    private Object addEmail(Req r) {
        User u = r.user();
        String email = r.need("email", "请输入邮箱");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new ApiError("邮箱格式不正确");
        u.email = email;
        r.okMsg = "邮箱设置成功";
        return null;
    }

    private Object saveProfile(Req r) {
        User u = r.user();
        String cert = r.str("certNum");
        if (!cert.isEmpty() && !cert.matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiError("身份证号格式不正确");
        String sex = r.str("sex");
        if (sex.equals("男")) sex = "M";
        else if (sex.equals("女")) sex = "F";
        u.name = r.str("name"); u.certNum = cert; u.passportNum = r.str("passportNum"); u.sex = sex;
        if (r.has("nation_id")) u.nationId = r.str("nation_id");
        u.birthDate = Store.parseDate(r.str("birthDate"));
        u.bloodType = r.str("bloodType"); u.education = r.str("education"); u.comps = r.str("comps");
        u.nicName = r.str("nicName");
        if (r.has("headiconUrl")) u.headiconUrl = r.str("headiconUrl");
        r.okMsg = "保存成功";
        return null;
    }

    private Object uploadToken(Req r) {
        r.user();
        // Shaped as the Qiniu SDK checks it before uploading: accessKey:sign:urlsafe-base64 of {scope, deadline}.
        String policy = "{\"scope\":\"backend-replacement\",\"deadline\":" + (st.now() / 1000 + 3600) + "}";
        // Unlike a Qiniu upload token, where the middle part is an HMAC-SHA1 signature of the
        // encoded policy made with a secret key, this one puts a random string there, so it passes
        // only a format check and not Qiniu's own signature verification.
        String t = "backend:" + st.randomToken() + ":"
                + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        st.uploadTokens.add(t);
        return map("qiniuToken", t, "uploadUrl", r.url("/"), "domain", r.url("/files/"));
    }

    private Object nations(Req r) {
        List<Store.Nation> ns = new ArrayList<>(st.cat.nations);
        ns.sort(Comparator.comparing((Store.Nation n) -> n.initials));
        List<Object> all = new ArrayList<>(), hot = new ArrayList<>();
        for (Store.Nation n : ns) {
            Map<String, Object> o = map("nation_id", n.nation_id, "name", n.name, "city", n.name, "initials", n.initials, "cityCode", n.nation_id);
            all.add(o);
            if (n.hot) hot.add(o);
        }
        return map("list", all, "list_hotcity", hot, "list_joincity", new ArrayList<>());
    }
}
