/*
 * Posts a new email address and, when the server accepts it, closes EmailActivity and updates both
 * the application's user record and its saved copy in preferences.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.EmailActivity;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class EmailPresenter extends BasePresenter<EmailActivity> {

    public void addEmail(String modifyEmail,Activity activity){
        HashMap<String,Object> params=new HashMap<>();
        params.put("email",modifyEmail);
        HttpRequests.post(ApiUrls.ADD_EMAIL_URL,this,params,new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
              int errcode=response.body().getErrcode();
                // The activity is finished first, but finish() only schedules closing. getView()
                // therefore still serves as the context for the toast and the preferences writes
                // below.
                if (errcode==0){
                    getView().finish();
                    ToastUtils.show(getView(),"邮箱添加成功");
                    UserInfo userInfo=getView().getMyApp().getUserInfo();
                    userInfo.setEmail(modifyEmail);
                    // Writing the updated object back under "user_info" keeps the stored copy in
                    // step with the one held by the application.
                    PrefsUtils.getInstance(getView()).putObject("user_info",userInfo);
                }else {
                    ToastUtils.show(getView(),response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }


}
