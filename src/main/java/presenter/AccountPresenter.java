/*
 * Drives third-party account binding. One GET fetches the current user and passes it to the view's
 * showBindings, and two GETs bind or unbind a platform by its name. Each request runs with a
 * ProgressCallback on the given activity, and on success it calls the view back through the weak
 * reference that BasePresenter holds, so attachView must run before any callback fires. Network
 * failures show the exception message as a toast.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.AccountActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class AccountPresenter extends BasePresenter<AccountActivity> {

    /**
     * The user as the backend has it now, for the current WeChat and QQ bindings.
     */
    public void loadUserInfo(Activity activity) {
        HttpRequests.get(ApiUrls.GET_USER_INFO_URL, this, null, new ProgressCallback<BaseResponse<UserInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo userInfo = response.body().getData();
                // A response with no data leaves the screen as it is rather than clearing the
                // bindings it already shows.
                if (null != userInfo) {
                    getView().showBindings(userInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * platform is final because the anonymous callback reads it later to tell the view which
     * binding changed.
     */
    public void bindThirdParty(final String platform, String openId, String name, String headImg, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("openId", openId);
        params.put("name", name);
        // headImg goes to the server under the key iconurl; the server sees only the key names set
        // here.
        params.put("iconurl", headImg);

        HttpRequests.get(ApiUrls.BIND_THIRD_URL, activity, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Errcode 0 means success, and any other code shows the server's errms text, so
                // the view hears of a new binding only on 0.
                if (response.body().getErrcode() == 0) {
                    getView().onBindSuccess(platform);
                }else {
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void unbindThirdParty(final String platform, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", platform);

        HttpRequests.get(ApiUrls.UNBIND_URL, activity, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().getErrcode() == 0) {
                    // Like bindThirdParty, only errcode 0 calls onUnbindSuccess, with the same
                    // platform string the caller passed.
                    getView().onUnbindSuccess(platform);
                }else {
                    ToastUtils.show(getView(), response.body().getErrms());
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
