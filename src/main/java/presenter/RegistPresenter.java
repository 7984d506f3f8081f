/*
 * Drives sign-up for RegistActivity. sendRegistCode asks the server to text a verification code to
 * the phone number, and regist submits name, password, phone and that code. A successful
 * registration closes the activity and stores the returned token through PrefsUtils under the key
 * "token".
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.TokenInfo;
import com.renrador.sharedhousing.entity.VerifyInfo;
import com.renrador.sharedhousing.ui.activity.RegistActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class RegistPresenter extends BasePresenter<RegistActivity> {
    public void sendRegistCode(String tel, Activity activity) {
        Map<String, String> params = new HashMap<>();
        // Uses the same SMS endpoint as PayPwdPresenter.sendVerifyCode.
        params.put("tel", tel);

        HttpRequests.get(ApiUrls.GET_SMS_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                VerifyInfo verifyInfo = response.body().getData();
                if (null != verifyInfo) {
                    // The verify value from the response is handed to the view. The toast only
                    // appears when data is present, so a null data field gives no feedback from
                    // this callback.
                    getView().onVerifyCodeSent(verifyInfo.getVerify());
                    ToastUtils.show(getView(), "验证码已发送");
                }
            }
        });
    }

    public void regist(String userName, String pwd, String tel, String verifyCode, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", userName);
        // The password goes through CryptoUtils.encrypt twice, as the wallet password does in
        // PayPresenter and PayPwdPresenter.
        params.put("pwd", CryptoUtils.encrypt(CryptoUtils.encrypt(pwd)));
        params.put("tel", tel);
        params.put("verify", verifyCode);

        HttpRequests.post(ApiUrls.REG_URL, this, params, new ProgressCallback<BaseResponse<TokenInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<TokenInfo>> response) {
                // Any successful HTTP response is treated as a completed registration; the body's
                // errcode is not read. finish() only schedules the close, so getView() still
                // serves as the context below.
                getView().finish();
                TokenInfo tokenInfo = response.body().getData();
                // Without a token nothing is saved, but the success toast below still shows.
                if (null != tokenInfo) {
                    //保存Token
                    PrefsUtils.getInstance(getView()).putString("token", tokenInfo.getToken());
                }
                ToastUtils.show(getView(), "注册成功");
            }

            @Override
            public void onError(Response<BaseResponse<TokenInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
