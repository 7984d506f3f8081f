package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.WxPayInfo;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.config.FilterOptions;

/**
 * Pays an order (or a wallet recharge) with WeChat Pay: the prepay fields come from the backend
 * (WX_PAY_DO_URL, WALLET_PAY_BY_WX_URL) and are handed to the WeChat app. WeChat answers in
 * <package>.wxapi.WXPayEntryActivity, which hands the errCode to deliver. Without the WeChat app
 * nothing is sent and the order stays unpaid.
 */
public final class WxPayHelper {
    private static volatile Integer nextErrCodeForTest;

    private WxPayHelper() {
    }

    /**
     * For tests only, nothing in the app calls it: the next pay() skips WeChat and answers with
     * this WeChat errCode (0 paid, -2 cancelled, other failed), on the main thread.
     */
    public static void answerNextPayForTest(int errCode) {
        nextErrCodeForTest = errCode;
    }

    /**
     * isRecharge is not needed here: the screens know what they were paying for.
     */
    public static void pay(final Activity activity, WxPayInfo info, boolean isRecharge) {
        final Integer forced = nextErrCodeForTest;
        nextErrCodeForTest = null;
        if (forced != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(activity, forced);
                }
            });
            return;
        }
        String appId = TextUtils.isEmpty(info.getAppid()) ? FilterOptions.WX_APP_ID : info.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, "请先安装微信");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        if (!api.sendReq(req)) {
            ToastUtils.show(activity, "支付失败");
        }
    }

    /**
     * WeChat's pay answer: errCode 0 posts MessageEvent(4, 0, null), the paid event of the pay
     * screens; -2 is cancelled; any other code failed.
     */
    public static void deliver(Context context, int errCode) {
        if (errCode == 0) {
            EventBus.getDefault().post(new MessageEvent(4, 0, null));
        } else if (errCode == -2) {
            ToastUtils.show(context, "支付已取消");
        } else {
            ToastUtils.show(context, "支付失败");
        }
    }
}
