/*
 * Drives each login path of LoginActivity: requesting an SMS code, logging in with that code, with
 * a password, or through a third-party account, and then reporting the push device token. The
 * three login calls share one success sequence. Each stores the UserInfo under the "user_info"
 * preference key, sets it on the app object, closes the screen, shows a toast, and finally calls
 * reportDeviceToken with the user's token. A third-party failure whose message is "10017" opens
 * UpdateMobileActivity instead of showing a toast.
 */
package presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.entity.VerifyInfo;
import com.renrador.sharedhousing.ui.activity.LoginActivity;
import com.renrador.sharedhousing.ui.activity.UpdateMobileActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> {

    public void sendVerifyCode(String tel, final Activity context){
        HashMap<String,String> params = new HashMap<>();
        params.put("tel",tel);
        // The phone number is sent as a GET query parameter.
        HttpRequests.get(ApiUrls.GET_SMS_URL, this, params, new ProgressCallback<BaseResponse<VerifyInfo>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<VerifyInfo>> response) {
                // Nothing happens on a null body. The countdown and the confirmation toast start
                // only once a body has arrived.
                if(response.body()!=null){
                    VerifyInfo data = response.body().getData();
                    getView().verifyCode = data.getVerify(); //保存验证码
                    getView().startCountDown();
                    ToastUtils.show(getView(),"验证码已发送");
                }
            }

            @Override
            public void onError(Response<BaseResponse<VerifyInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void loginWithVerify(String tel, String verify, final Activity context){
        HashMap<String,Object> params = new HashMap<>();
        params.put("tel",tel);
        params.put("verify",verify);
        HttpRequests.post(ApiUrls.SMS_LOGIN_URL, this, params, new ProgressCallback<BaseResponse<UserInfo>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo data = response.body().getData();
                // With no user data the login stops here and the body's errms text is shown
                // instead.
                if(data != null){
                    // The user is persisted and set on the app before finish() closes the screen.
                    // The push report runs last, using the token just received.
                    PrefsUtils.getInstance(context).putObject("user_info",data);
                    getView().getMyApp().setUserInfo(data);
                    getView().finish();
                    ToastUtils.show(getView(),"登录成功");
                    reportDeviceToken(data.getToken());
                }else{
                    ToastUtils.show(getView(),response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }


    public void loginWithPassword(String tel, String password, final Activity context){
        HashMap<String,Object> params = new HashMap<>();

        // The password passes through CryptoUtils.encrypt twice, and only the twice-encrypted
        // value is placed under "pwd". The raw password never enters the parameter map.
        String httpPassword = CryptoUtils.encrypt(CryptoUtils.encrypt(password));
        params.put("tel",tel);
        params.put("pwd",httpPassword);
        HttpRequests.post(ApiUrls.LOGIN_URL, this, params, new ProgressCallback<BaseResponse<UserInfo>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo data = response.body().getData();

                PrefsUtils.getInstance(context).putObject("user_info",data);
                getView().getMyApp().setUserInfo(data);
                getView().finish();
                ToastUtils.show(getView(),"登录成功");
                //向推送上报登录状态
                reportDeviceToken(data.getToken());
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                Toast.makeText(getView(),response.getException().getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void loginThirdParty(final String openId, String nickName, String iconUrl, final int platform, final Activity context){
        HashMap<String,Object> params = new HashMap<>();
        params.put("openId",openId);
        params.put("name",nickName);
        params.put("iconurl",iconUrl);
        // platform is sent as an int. It is declared final so the error handler can forward it as
        // a string.
        params.put("platform",platform);
        HttpRequests.post(ApiUrls.THIRD_LOGIN_URL, this, params, new ProgressCallback<BaseResponse<UserInfo>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo data = response.body().getData();

                //保存用户信息
                getView().getMyApp().setUserInfo(data);
                PrefsUtils.getInstance(context).putObject("user_info",data);
                getView().finish();
                ToastUtils.show(getView(),"登录成功");

                //向推送上报登录状态
                reportDeviceToken(data.getToken());
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                // Only an exception message exactly equal to "10017" takes this branch. It closes
                // the login screen and starts UpdateMobileActivity with "third_login", the openId
                // and the platform under the keys listed. Those keys must match what that activity
                // reads.
                if(response.getException().getMessage().equals("10017")){
                    getView().finish();
                    IntentUtils.startActivity(getView(),
                            UpdateMobileActivity.class,
                            new String[]{
                                    "flag",
                                    "data",
                                    "paltform"},
                            new String[]{
                                    "third_login",
                                    openId,
                                    String.valueOf(platform)});
                }else {
                    ToastUtils.show(getView(), response.getException().getMessage());
                }
            }
        });
    }

    public void reportDeviceToken(String token){
        HashMap<String,Object> params = new HashMap<>();
        // appType and userType are both sent as the integer 1. The device token is read from the
        // static MyApp.pushToken at call time, so whatever value it holds at that moment is what
        // gets reported.
        params.put("appType",1);
        params.put("userType",1);
        params.put("token",token);
        params.put("deviceToken", MyApp.pushToken);
        HttpRequests.post(ApiUrls.PUSH_TOKEN_URL, this, params, new SimpleCallback<BaseResponse<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                // Success here is judged by getCode, not by getErrcode as in the other presenters.
                // Neither outcome changes any app state.
                if(response.body().getCode()==0){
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
