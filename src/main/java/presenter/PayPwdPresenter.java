/*
 * Backs the wallet-password screen. sendVerifyCode requests an SMS code for a phone number and
 * starts the view's countdown, then setWalletPwd sends that code with the new password. On success
 * the screen closes and the hasWalletPwd flag of the app's cached UserInfo is set to "1".
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.VerifyInfo;
import com.renrador.sharedhousing.ui.activity.PayPwdActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class PayPwdPresenter extends BasePresenter<PayPwdActivity> {
    /**发送验证码
     * @param tel 手机号
     * @param activity 上下文
     */
    public void sendVerifyCode(String tel, Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);

        HttpRequests.get(ApiUrls.GET_SMS_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                // The countdown starts on any successful HTTP response. The body's errcode and
                // data are not read here.
                getView().startCountDown();
            }

            @Override
            public void onError(Response<BaseResponse<VerifyInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**设置钱包密码
     * @param verifyCode 验证码
     * @param pwd 密码
     */
    public void setWalletPwd(String verifyCode, String pwd, Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("verify", verifyCode );
        // Encrypted twice, in the same way PayPresenter.payByWallet encrypts the password it
        // submits.
        params.put("walletPwd", CryptoUtils.encrypt(CryptoUtils.encrypt(pwd)));

        HttpRequests.get(ApiUrls.SET_WALLET_PWD_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                // Both requests go out as GET. The password only counts as set on errcode 0; other
                // codes show errms and keep the screen open.
                if (response.body().getErrcode() == 0) {
                    // finish() only schedules the activity to close, so the view still works below
                    // as the toast context and as the way to reach the app object.
                    getView().finish();
                    ToastUtils.show(getView(), "设置密码成功");
                    // Updates the cached UserInfo held by the app object instead of reloading it
                    // from the server.
                    getView().getMyApp().getUserInfo().setHasWalletPwd("1");
                } else {
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse<VerifyInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
