/*
 * Runs wallet top-ups for RechargeActivity. recharge first posts the amount to the recharge
 * endpoint, and on errcode 0 it at once calls rechargeByAlipay with the same amount.
 * rechargeByAlipay fetches Alipay payment data, which the activity's payByAlipay receives.
 * rechargeByWechat fetches WeChat payment data for an amount on its own; nothing in this class
 * calls it. The amount travels as the caller's string, unparsed.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.OrderIdInfo;
import com.renrador.sharedhousing.entity.PayStrInfo;
import com.renrador.sharedhousing.entity.WxPayInfo;
import com.renrador.sharedhousing.ui.activity.RechargeActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeActivity> {
    /**
     * 充值
     * @param money 充值金额
     */
    public void recharge(String money, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        // The money string is sent exactly as the caller gives it; no format or range check
        // happens here.
        params.put("money", money);

        HttpRequests.post(ApiUrls.RECHARGE_URL, this, params, new ProgressCallback<BaseResponse<OrderIdInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<OrderIdInfo>> response) {
                // The OrderIdInfo in the response is not read. Only errcode decides whether the
                // Alipay step runs.
                if (response.body().getErrcode() == 0) {//充值成功
                    // The money and activity captured from recharge's parameters are reused, so
                    // the second request carries the identical amount, e.g. "50" both times.
                    rechargeByAlipay(money, activity); //支付宝支付
                } else {//充值失败
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderIdInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * 支付宝支付充值
     */
    public void rechargeByAlipay(String money, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);

        HttpRequests.post(ApiUrls.WALLET_PAY_BY_ALI_URL, this, params, new ProgressCallback<BaseResponse<PayStrInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<PayStrInfo>> response) {
                PayStrInfo payStrInfo = response.body().getData();
                // getData is forwarded without a null check, so payByAlipay may receive null.
                getView().payByAlipay(payStrInfo);
            }

            @Override
            public void onError(Response<BaseResponse<PayStrInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * 微信支付充值
     */
    public void rechargeByWechat(String money, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("money", money);

        HttpRequests.post(ApiUrls.WALLET_PAY_BY_WX_URL, this, params, new ProgressCallback<BaseResponse<WxPayInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<WxPayInfo>> response) {
                WxPayInfo wxPayInfo = response.body().getData();
                // Likewise passes the WxPayInfo as returned, null included, to the activity's
                // payByWx.
                getView().payByWx(wxPayInfo);
            }

            @Override
            public void onError(Response<BaseResponse<WxPayInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

}
