// Replacement of the app's backend for local runs and tests: guests, messages and their pages, feedback, host applications, banner pages, file uploads.
package backend;

import backend.Server.ApiError;
import backend.Server.Req;
import backend.Store.Tenant;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Server.map;
import static backend.Server.page;

final class OtherApi {
    private final Store st;

    private OtherApi(Store st) { this.st = st; }

    static void register(Server s, Store st) {
        OtherApi a = new OtherApi(st);
        s.route("TENANT_LIST_URL", a::tenants);
        s.route("GET_TENANT_URL", r -> a.customerInfo(a.tenant(r)));
        s.route("ADD_TENANT_URL", r -> a.saveTenant(r, false, false));
        s.route("UPDATE_TENANT_URL", r -> a.saveTenant(r, false, true));
        s.route("ADD_FOREIGN_TENANT_URL", r -> a.saveTenant(r, true, false));
        s.route("UPDATE_TENANT_OVERSEAS_URL", r -> a.saveTenant(r, true, true));
        s.route("SYSTEM_MSG_LIST_URL", a::systemMessages);
        s.route("ORDER_MSG_LIST_URL", a::orderMessages);
        s.route("FEEDBACK_URL", a::feedback);
        s.route("COMMIT_MERCHANT_URL", a::merchant);
    }

    // ---- guests ----

    static String maskId(String s) {
        if (s == null) return "";
        if (s.length() < 8) return s;
        StringBuilder b = new StringBuilder(s.substring(0, 4));
        for (int i = 8; i < s.length(); i++) b.append('*');
        return b.append(s.substring(s.length() - 4)).toString();
    }

    private Map<String, Object> teantInfo(Tenant t) {
        return map("tenantId", t.tenantId, "trueName", t.trueName, "idName", t.foreign ? "护照" : "身份证", "idNumber", maskId(t.idNumber), "tel", t.tel);
    }

    private Map<String, Object> customerInfo(Tenant t) {
        Map<String, Object> o = teantInfo(t);
        o.put("idNumberTrue", t.idNumber);
        o.put("nationId", AccountApi.orEmpty(t.nationId));
        o.put("nationName", st.nationName(AccountApi.orEmpty(t.nationId)));
        o.put("sex", AccountApi.orEmpty(t.sex));
        o.put("sexName", "M".equals(t.sex) ? "男" : "F".equals(t.sex) ? "女" : "");
        o.put("birthday", t.birthday);
        o.put("passportNum", t.foreign ? t.passportNum : "");
        return o;
    }

    private Object tenants(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Tenant t : st.tenants.values()) if (t.userId.equals(u.userId)) list.add(teantInfo(t));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Tenant tenant(Req r) {
        User u = r.user();
        Tenant t = st.tenants.get(r.str("tenantId"));
        if (t == null || !t.userId.equals(u.userId)) throw new ApiError("入住人不存在");
        return t;
    }

    /** Adds or edits one of the user's guests: an ID-card guest, or a foreign one with nation, sex, birthday and passport. */
    private Object saveTenant(Req r, boolean foreign, boolean update) {
        User u = r.user();
        Tenant t = update ? tenant(r) : new Tenant();
        if (update && t.foreign != foreign) throw new ApiError("证件类型不符");
        String name = r.need("trueName", "请输入姓名");
        String tel = r.need("tel", "请输入手机号");
        String id;
        if (foreign) {
            id = r.need("passportNum", "请输入护照号").toUpperCase();
            if (!id.matches("[A-Z0-9]{5,20}")) throw new ApiError("护照号格式不正确");
            if (!tel.matches("\\+?\\d{5,20}")) throw new ApiError("手机号格式不正确");
            String sex = r.str("sex");
            sex = sex.equals("男") || sex.equalsIgnoreCase("M") ? "M" : sex.equals("女") || sex.equalsIgnoreCase("F") ? "F" : "";
            if (sex.isEmpty()) throw new ApiError("请选择性别");
            String nation = r.need("nationId", "请选择国籍");
            if (st.nationName(nation).isEmpty()) throw new ApiError("请选择国籍");
            long birthday = r.time("birthday");
            if (birthday == 0 || birthday > st.now()) throw new ApiError("请选择出生日期");
            t.sex = sex; t.nationId = nation; t.birthday = birthday; t.passportNum = id;
        } else {
            id = r.need("idNumber", "请输入身份证号").toUpperCase();
            if (!id.matches("\\d{17}[\\dX]|\\d{15}")) throw new ApiError("身份证号格式不正确");
            if (!tel.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
            t.nationId = "1";
        }
        for (Tenant o : st.tenants.values())
            if (o != t && o.userId.equals(u.userId) && id.equals(o.idNumber)) throw new ApiError("该证件的入住人已存在");
        t.trueName = name; t.tel = tel; t.idNumber = id; t.foreign = foreign;
        if (!update) {
            t.tenantId = st.nextId("T"); t.userId = u.userId;
            st.tenants.put(t.tenantId, t);
        }
        r.okMsg = update ? "修改成功" : "添加成功";
        return null;
    }

    // ---- messages ----

    private Object systemMessages(Req r) {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Store.SysMsg sm : st.cat.systemMessages)
            list.add(map("msgId", sm.msgId, "title", sm.title, "content", sm.content, "postTime", sm.postTime, "timestamp", sm.postTime,
                    "msgUrl", r.url("/page/msg/" + sm.msgId)));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    private Object orderMessages(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Store.OrderMsg om : st.newestFirst(st.orderMsgs))
            if (om.userId.equals(u.userId))
                list.add(map("title", om.title, "content", om.content, "timestamp", om.timestamp, "postTime", om.timestamp, "orderId", om.orderId));
        return page(list, r.page("pageIndex"), st.cat.config.pageSize);
    }

    // ---- feedback, host application ----

    private Object feedback(Req r) {
        User u = r.userOrNull();
        String content = r.need("content", "请输入反馈内容");
        st.feedbacks.add(map("userId", u == null ? "" : u.userId, "content", content, "contact", r.str("contact"), "time", st.now()));
        r.okMsg = "意见提交成功";
        return null;
    }

    private Object merchant(Req r) {
        User u = r.user();
        String tel = AccountApi.tel(r, "tel");
        String name = r.need("trueName", "请输入真实姓名");
        String hotel = r.need("hotelName", "请输入酒店名称");
        String address = r.need("hotelAddress", "请输入酒店地址");
        List<String> imgs = r.list("imgUrlList");
        if (imgs.size() < 5) throw new ApiError("请至少上传5张图片");
        String bank = r.need("openBank", "请填写收款账户");
        String num = r.need("bankNum", "请填写收款账户");
        if (!r.has("bankHolder") && !r.has("company")) throw new ApiError("请填写收款账户");
        st.merchantApplications.add(map("userId", u.userId, "tel", tel, "trueName", name, "hotelName", hotel, "hotelAddress", address,
                "collectionWay", r.str("collectionWay"), "imgUrlList", imgs, "receiptWay", r.str("receiptWay"), "openBank", bank,
                "bankNum", num, "bankHolder", r.str("bankHolder"), "company", r.str("company"), "state", "审核中", "time", st.now()));
        r.okMsg = "提交申请成功";
        return null;
    }

    // ---- pages and uploads (outside the API envelope) ----

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    /** The HTML of /page/banner/ID, /page/msg/ID or /page/rules (the points rules), or null. */
    static String html(Store st, String rest) {
        String title = null, text = null;
        if (rest.startsWith("banner/")) {
            for (Store.Banner b : st.cat.banners) if (b.id.equals(rest.substring(7))) { title = b.title; text = b.text; }
        } else if (rest.startsWith("msg/")) {
            for (Store.SysMsg sm : st.cat.systemMessages)
                if (sm.msgId.equals(rest.substring(4))) { title = sm.title; text = sm.content + "\n" + Store.fmt(sm.postTime, "yyyy-MM-dd HH:mm"); }
        } else if (rest.equals("rules")) {
            title = "积分规则";
            text = "每" + st.cat.config.scoresPoints + "积分可抵扣1元\n评价订单可获得" + st.cat.config.commentScore + "积分\n积分可在积分商城兑换优惠券";
        }
        if (title == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2 id=\"title\">" + esc(title) + "</h2><p id=\"text\">" + esc(text) + "</p></body></html>";
    }

    /**
     * A Qiniu-style form upload (fields token, key, file, as the Qiniu SDK's form uploader sends them). Answers {status, body}:
     * 200 with {hash, key, url}, the file then being served at /files/KEY (a key that is missing, not plain, or names a
     * catalogue file is replaced, and the answer gives the key used); 401 with {error} for a token GET_QINIU_TOKEN_URL did not give.
     */
    static Object[] upload(Store st, Map<String, Object[]> parts, String base) {
        Object[] token = parts.get("token"), key = parts.get("key"), file = parts.get("file");
        String t = token == null ? "" : new String((byte[]) token[0], StandardCharsets.UTF_8).trim();
        if (!st.uploadTokens.contains(t)) return new Object[]{401, map("error", "bad token")};
        if (file == null || ((byte[]) file[0]).length == 0) return new Object[]{400, map("error", "file is empty")};
        String k = key == null ? "" : new String((byte[]) key[0], StandardCharsets.UTF_8).trim();
        if (!k.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]{0,119}") || new java.io.File(new java.io.File(st.dataDir, "files"), k).exists()) {
            String fn = file[1] == null ? "" : (String) file[1];
            String ext = fn.matches(".*\\.[A-Za-z0-9]{1,5}") ? fn.substring(fn.lastIndexOf('.')) : ".png";
            // When no key is given, Qiniu names the file by its content hash unless the token sets
            // a save key. Here a fresh upload name is made instead, keeping the uploaded file
            // name's extension or else ending in .png.
            k = "upload" + st.nextId("") + "_" + st.digits(6) + ext;
        }
        Store.Upload u = new Store.Upload();
        u.bytes = (byte[]) file[0];
        String ctype = (String) file[2];
        u.contentType = ctype != null && (ctype.startsWith("image/") || !Server.contentType(k).startsWith("image/")) ? ctype : Server.contentType(k);
        st.uploads.put(k, u);
        // A Qiniu form upload answers by default with only hash and key, where hash is a SHA-1
        // based etag of the content. Here url is added, and hash is the hex of Java's array
        // hashCode, so two different files can share one hash and it never matches a Qiniu etag.
        return new Object[]{200, map("hash", Integer.toHexString(java.util.Arrays.hashCode(u.bytes)), "key", k, "url", base + "/files/" + k)};
    }
}
