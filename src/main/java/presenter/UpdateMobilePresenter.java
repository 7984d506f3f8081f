/*
 * Covers phone-number flows: requesting an SMS code, changing the account's number with that code,
 * and logging in through a third-party platform with a phone number and code. A successful number
 * change or login updates the user info held by the app object and saves it under the key
 * user_info through PrefsUtils, so the stored copy matches the in-memory one. After a login,
 * uploadPushToken posts the new token together with MyApp.pushToken; it reports nothing to the
 * user.
 */
package presenter;

import android.app.Activity;
import android.util.Log;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.entity.VerifyInfo;
import com.renrador.sharedhousing.ui.activity.UpdateMobileActivity;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class UpdateMobilePresenter extends BasePresenter<UpdateMobileActivity> {
    public void sendVerifyCode(String tel, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        HttpRequests.get(ApiUrls.GET_SMS_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                // Only a non-null body is checked, not errcode, so the countdown starts for any
                // parsed reply.
                if (response.body() != null) {
                    getView().startCountDown();
                }

            }

            @Override
            public void onError(Response<BaseResponse<VerifyInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * tel is final so the success callback can write the same number into the user info.
     */
    public void updateMobile(final String tel, String verify, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("verify", verify);
        HttpRequests.post(ApiUrls.RESET_TEL_URL, this, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // With errcode 0, the screen is finished and then the app-wide user info gets the
                // new number, and is saved. Other codes only show the server message.
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    getView().getMyApp().getUserInfo().setTel(tel);
                    // Saved after the in-memory change, so the stored object already holds the new
                    // number.
                    PrefsUtils.getInstance(getView()).putObject("user_info", getView().getMyApp().getUserInfo());
                    ToastUtils.show(getView(), "修改成功");
                } else {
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

    public void loginByThirdParty(String openId, final String tel, String verify, String platform, final Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("tel", tel);
        params.put("verify", verify);
        params.put("platform", platform);

        HttpRequests.post(ApiUrls.THIRD_LOGIN_URL, this, params, new ProgressCallback<BaseResponse<UserInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                // The returned user is saved, then set on the app, and then its token is sent for
                // push registration, in that order.
                UserInfo userInfo = response.body().getData();
                // Uses the captured activity, rather than getView(), as the context for
                // PrefsUtils.
                PrefsUtils.getInstance(activity).putObject("user_info", userInfo);
                getView().getMyApp().setUserInfo(userInfo);
                getView().finish();
                ToastUtils.show(getView(), "登录成功");
                uploadPushToken(userInfo.getToken());
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void uploadPushToken(String token) {
        HashMap<String, Object> params = new HashMap<>();
        // appType and userType are each sent as the integer 1; the map holds Objects so numbers
        // and strings can be mixed.
        params.put("appType", 1);
        params.put("userType", 1);
        params.put("token", token);
        params.put("deviceToken", MyApp.pushToken);

        HttpRequests.post(ApiUrls.PUSH_TOKEN_URL, this, params, new SimpleCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                // This check uses getCode, not getErrcode as the other callbacks do.
                if (response.body().getCode() == 0){
                    Log.e("","");
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
            }
        });
    }
}
