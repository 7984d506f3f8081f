/*
 * Resets the password with an SMS code. sendVerifyCode requests the code and starts the view's
 * countdown, and updatePassword posts the phone number, the code and the new password run through
 * CryptoUtils.encrypt twice. On errcode 0 the user is signed out locally: the screen closes, the
 * saved user_info is overwritten, the tab screen is started and UserManager.logout runs.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.VerifyInfo;
import com.renrador.sharedhousing.manager.UserManager;
import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.ui.activity.UpdatePwdActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdActivity> {
    public void sendVerifyCode(String tel, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        HttpRequests.get(ApiUrls.GET_SMS_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                // The countdown starts on any success callback, with no check of the body.
                getView().startCountDown();
            }

            @Override
            public void onError(Response<BaseResponse<VerifyInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void updatePassword(String tel, String verify, String pwd, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("verify", verify);
        // encrypt is applied to its own output, so the server receives the twice-encrypted form;
        // the plain password is never put into the map.
        String newPwd = CryptoUtils.encrypt(CryptoUtils.encrypt(pwd));
        params.put("pwd", newPwd);
        HttpRequests.post(ApiUrls.RESET_PWD_URL, this, params, new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "密码更改成功");
                    // Storing null replaces the cached user.
                    PrefsUtils.getInstance(getView()).putObject("user_info", null);
                    // TabActivity is opened from the finishing screen, so the user lands there
                    // once this one closes.
                    IntentUtils.startActivity(getView(), TabActivity.class);
                    UserManager.logout();
                }else {
                    ToastUtils.show(getView(),response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
