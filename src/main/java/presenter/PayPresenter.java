/*
 * Handles checkout for PayActivity. loadBalance fetches the wallet balance for display, and three
 * methods settle an order by wallet, Alipay or WeChat. Wallet payment completes on the server and
 * announces success on the default EventBus. The Alipay and WeChat paths first fetch payment data
 * from the server and then pass it to AlipayHelper or WxPayHelper together with the caller's
 * activity. Every request reports HTTP failures as a toast of the exception message.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BalanceInfo;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.PayStrInfo;
import com.renrador.sharedhousing.entity.WxPayInfo;
import com.renrador.sharedhousing.ui.activity.PayActivity;
import com.renrador.sharedhousing.ui.activity.PayPwdActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import app.pay.AlipayHelper;
import app.pay.WxPayHelper;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayActivity> {
    /**加载余额
     */
    public void loadBalance() {

        // Uses a SimpleCallback rather than a ProgressCallback and takes no activity. It passes
        // the presenter itself as the second argument of HttpRequests.get, where the pay methods
        // pass the view.
        HttpRequests.get(ApiUrls.BALANCE_URL, this, null, new SimpleCallback<BaseResponse<BalanceInfo>>(true) {
            @Override
            public void onSuccess(Response<BaseResponse<BalanceInfo>> response) {
                BalanceInfo balanceInfo = response.body().getData();
                if (null != balanceInfo) {
                    getView().showBalance(balanceInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<BalanceInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * 钱包支付
     * @param orderId 订单编号
     * @param walletPwd 钱包密码
     * @param activity 上下文
     */
    public void payByWallet(String orderId, String walletPwd, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The password goes through CryptoUtils.encrypt twice, the inner result being the input of
        // the outer call. PayPwdPresenter.setWalletPwd applies the same double call when the
        // password is set.
        params.put("walletPwd", CryptoUtils.encrypt(CryptoUtils.encrypt(walletPwd)));

        HttpRequests.post(ApiUrls.WALLET_PAY_URL, getView(), params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                int errcode = response.body().getErrcode();
                // Only errcode 0 means paid. That branch shows no toast and calls no view method;
                // it only posts MessageEvent(4, 0, null), so subscribers handle what happens next.
                if (errcode == 0) {
                    //发送支付成功事件
                    EventBus.getDefault().post(new MessageEvent(4, 0, null));
                } else {
                    // errcode 10086 also opens PayPwdActivity. The server's errms toast below is
                    // still shown for that code and for every other non-zero code.
                    if (errcode == 10086) {
                        //跳转设置钱包密码
                        IntentUtils.startActivity(getView(), PayPwdActivity.class);
                    }
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * 支付宝支付
     * @param orderId 订单id
     * @param activity 上下文
     */
    public void payByAlipay(String orderId, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        HttpRequests.post(ApiUrls.ALIPAY_ORDER_URL, getView(), params, new ProgressCallback<BaseResponse<PayStrInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<PayStrInfo>> response) {
                PayStrInfo alipayInfo = response.body().getData();
                // Without a PayStrInfo there is nothing to hand to AlipayHelper, so a generic
                // error toast is shown instead. Otherwise its payStr and orderId are passed on
                // with the caller's activity.
                if (null != alipayInfo) {
                    //支付宝支付
                    AlipayHelper.pay(activity, false, alipayInfo.getPayStr(), alipayInfo.getOrderId());
                } else {
                    ToastUtils.show(getView(), "支付异常");
                }
            }

            @Override
            public void onError(Response<BaseResponse<PayStrInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**微信支付方法
     * @param orderId 订单编号
     */
    public void payByWechat(String orderId, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        HttpRequests.post(ApiUrls.WX_PAY_DO_URL, getView(), params, new ProgressCallback<BaseResponse<WxPayInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<WxPayInfo>> response) {
                WxPayInfo wxPayInfo = response.body().getData();
                // Follows the Alipay path: the whole WxPayInfo goes to WxPayHelper.pay with the
                // caller's activity, and a null payload falls back to the same generic error
                // toast.
                if (null != wxPayInfo) {
                    //微信支付
                    WxPayHelper.pay(activity, wxPayInfo, false);
                } else {
                    ToastUtils.show(getView(), "支付异常");
                }
            }

            @Override
            public void onError(Response<BaseResponse<WxPayInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
