/*
 * Builds every backend endpoint address as a constant from one host value that is fixed when the
 * class initialises. The host is read from a system property with a fallback and passed through
 * trimSlash, which cuts whitespace and trailing slashes. It is then joined with the shared API
 * prefix, and each endpoint constant adds its own path. All of these are static finals computed in
 * declaration order, so HOST is set before API, API before the endpoints, and a later change to
 * the property has no effect.
 */
package app.config;

/**
 * Backend addresses. The host comes from the system property "api.host" (scheme, host and port,
 * e.g. "http://127.0.0.1:8080", no trailing slash needed), read once when this class loads; set it
 * before the first request. Every path is "/api/" plus the constant's name without "_URL", in
 * lower case.
 */
public final class ApiUrls {

    /**
     * System property read by HOST; only its value at class initialisation counts.
     */
    public static final String HOST_PROPERTY = "api.host";
    /**
     * Used only when the property is not set at all; any set value replaces it, even a malformed
     * one.
     */
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    /**
     * A value with a trailing slash and trailing spaces becomes the same text without them, so API
     * below gets exactly one slash before "api". A value with no http or https scheme makes
     * HttpUrl.parse in HttpRequests return null for every endpoint, so each call ends in onError
     * with the invalid-address message.
     */
    public static final String HOST = trimSlash(System.getProperty(HOST_PROPERTY, DEFAULT_HOST));

    /**
     * Shared prefix of every endpoint; it is private, so callers see only complete addresses.
     */
    private static final String API = HOST + "/api/";

    /**
     * Each endpoint is joined once at class load; HttpRequests.get and post take these values as
     * their url and add the query or JSON parameters themselves.
     */
    public static final String ADD_BANK_CARD_URL = API + "add_bank_card";
    public static final String ADD_EMAIL_URL = API + "add_email";
    public static final String ADD_FAVORITE_URL = API + "add_favorite";
    public static final String ADD_FOREIGN_TENANT_URL = API + "add_foreign_tenant";
    public static final String ADD_TENANT_URL = API + "add_tenant";
    public static final String ADD_USER_INFO_URL = API + "add_user_info";
    public static final String ALIPAY_ORDER_URL = API + "alipay_order";
    public static final String AVAILABLE_COUPON_LIST_URL = API + "available_coupon_list";
    public static final String BALANCE_URL = API + "balance";
    public static final String BANKCARD_LIST_URL = API + "bankcard_list";
    public static final String BANNER_LIST_URL = API + "banner_list";
    public static final String BIND_THIRD_URL = API + "bind_third";
    public static final String CANCEL_PAY_URL = API + "cancel_pay";
    public static final String CHK_HOTEL_FAVORITE_URL = API + "chk_hotel_favorite";
    public static final String CITY_LIST_URL = API + "city_list";
    public static final String COMMENT_LIST_URL = API + "comment_list";
    public static final String COMMENT_TAG_LIST_URL = API + "comment_tag_list";
    public static final String COMMIT_MERCHANT_URL = API + "commit_merchant";
    public static final String COMMIT_ORDER_URL = API + "commit_order";
    public static final String CONFIG_URL = API + "config";
    public static final String COUPON_LIST_URL = API + "coupon_list";
    public static final String EXCHANGE_RECORD_LIST_URL = API + "exchange_record_list";
    public static final String FAVORITE_LIST_URL = API + "favorite_list";
    public static final String FEEDBACK_URL = API + "feedback";
    public static final String GET_QINIU_TOKEN_URL = API + "get_qiniu_token";
    public static final String GET_SMS_URL = API + "get_sms";
    public static final String GET_TENANT_URL = API + "get_tenant";
    public static final String GET_USER_INFO_URL = API + "get_user_info";
    public static final String HOTEL_LIST_URL = API + "hotel_list";
    public static final String HOTEL_SEARCH_URL = API + "hotel_search";
    public static final String LOCK_LIST_URL = API + "lock_list";
    public static final String LOGIN_URL = API + "login";
    public static final String NATION_LIST_URL = API + "nation_list";
    public static final String ORDER_DETAIL_URL = API + "order_detail";
    public static final String ORDER_LIST_URL = API + "order_list";
    public static final String ORDER_MSG_LIST_URL = API + "order_msg_list";
    public static final String PAYMENTS_RECORD_LIST_URL = API + "payments_record_list";
    public static final String PUSH_TOKEN_URL = API + "push_token";
    public static final String RECHARGE_URL = API + "recharge";
    public static final String RECOMMEND_HOTEL_LIST_URL = API + "recommend_hotel_list";
    public static final String REG_URL = API + "reg";
    public static final String RESET_PWD_URL = API + "reset_pwd";
    public static final String RESET_TEL_URL = API + "reset_tel";
    public static final String ROOM_INFO_URL = API + "room_info";
    public static final String ROOM_LIST_URL = API + "room_list";
    public static final String SCORE_EXCHANGE_URL = API + "score_exchange";
    public static final String SCORE_GOOD_LIST_URL = API + "score_good_list";
    public static final String SCORE_URL = API + "score";
    public static final String SET_WALLET_PWD_URL = API + "set_wallet_pwd";
    public static final String SMS_LOGIN_URL = API + "sms_login";
    public static final String SUBMIT_COMMENT_URL = API + "submit_comment";
    public static final String SYSTEM_MSG_LIST_URL = API + "system_msg_list";
    public static final String TENANT_LIST_URL = API + "tenant_list";
    public static final String THIRD_LOGIN_URL = API + "third_login";
    public static final String TRADE_RECORD_LIST_URL = API + "trade_record_list";
    public static final String UNBIND_URL = API + "unbind";
    public static final String UPDATE_TENANT_OVERSEAS_URL = API + "update_tenant_overseas";
    public static final String UPDATE_TENANT_URL = API + "update_tenant";
    public static final String VERSION_URL = API + "version";
    public static final String VISITOR_LOG_URL = API + "visitor_log";
    public static final String WALLET_PAY_BY_ALI_URL = API + "wallet_pay_by_ali";
    public static final String WALLET_PAY_BY_WX_URL = API + "wallet_pay_by_wx";
    public static final String WALLET_PAY_URL = API + "wallet_pay";
    public static final String WITHDRAW_URL = API + "withdraw";
    public static final String WX_PAY_DO_URL = API + "wx_pay_do";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private ApiUrls() {
    }

    /**
     * Normalises the host so that the join with "/api/" never doubles the slash.
     */
    private static String trimSlash(String host) {
        // Whitespace is cut first, so endsWith still finds a slash that was followed by spaces.
        String h = host.trim();
        // Loops so that a run of trailing slashes, such as two at the end, is removed entirely
        // rather than only the last one.
        while (h.endsWith("/")) {
            h = h.substring(0, h.length() - 1);
        }
        return h;
    }
}
