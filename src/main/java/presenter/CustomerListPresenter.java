/*
 * Requests the tenant list page that CustomerActivity currently tracks and passes the result to
 * the activity's onCustomerListLoaded. The page number is read from the activity's public
 * pageIndex field at call time, so the activity sets it before calling. Null data is ignored, and
 * failures toast the exception message.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.TenantListInfo;
import com.renrador.sharedhousing.ui.activity.CustomerActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class CustomerListPresenter extends BasePresenter<CustomerActivity> {

    public void loadTenants(Activity activity) {
       // The screen's page, so a load-more asks for the next page.
       HashMap<String,String> params=new HashMap<>();
       params.put("pageIndex",String.valueOf(getView().pageIndex));
       // The page value is copied into the map when the request is built, so changing pageIndex
       // afterwards does not affect this request.
       HttpRequests.get(ApiUrls.TENANT_LIST_URL,this,params,new ProgressCallback<BaseResponse<TenantListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<TenantListInfo>> response) {
                TenantListInfo data=response.body().getData();
                if (data!=null)
                    getView().onCustomerListLoaded(data);
            }

            @Override
            public void onError(Response<BaseResponse<TenantListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }
}
