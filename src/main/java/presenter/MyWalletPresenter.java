/*
 * Calls the same user-info endpoint as MePresenter but routes a non-null result to the wallet
 * screen's showWalletInfo. A failure toasts the exception message with the activity itself as
 * context. The request uses SimpleCallback and is tagged with this presenter, so no activity
 * argument is needed.
 */
package presenter;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.MyWalletActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.SimpleCallback;

public class MyWalletPresenter extends BasePresenter<MyWalletActivity> {

    public void loadWalletUserInfo(){
        HttpRequests.get(ApiUrls.GET_USER_INFO_URL, this, null, new SimpleCallback<BaseResponse<UserInfo>>(true) {

            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo data = response.body().getData();
                if(data != null){
                    getView().showWalletInfo(data);
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

}
