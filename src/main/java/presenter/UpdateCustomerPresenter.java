/*
 * Manages one resident record keyed by tenantId. addResident posts a new one, loadCustomerInfo
 * fetches one by id to fill the form, and updateResident posts edits for that id. Adding and
 * updating end the same way: the screen finishes, a toast is shown, and the same MessageEvent is
 * posted on the default EventBus so subscribers can react. Server errors show errms, and network
 * errors show the exception message.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CustomerInfo;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.ui.activity.UpdateCustomerActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UpdateCustomerPresenter extends BasePresenter<UpdateCustomerActivity> {

    public void addResident(String trueName, String idNumber, String tel, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trueName", trueName);
        params.put("idNumber", idNumber);
        params.put("tel", tel);

        HttpRequests.post(ApiUrls.ADD_TENANT_URL, getView(), params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Errcode 0 alone means the resident was stored.
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "添加入住人成功");
                    // Posted only on errcode 0, so subscribers hear of a change only when the
                    // server accepted it; the arguments 5, 0 and null are passed as they stand.
                    EventBus.getDefault().post(new MessageEvent(5,0,null));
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

    public void loadCustomerInfo(String uuid, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        // The caller's uuid is sent under the key tenantId, the same key updateResident uses to
        // pick the record it changes.
        params.put("tenantId", uuid);

        HttpRequests.get(ApiUrls.GET_TENANT_URL, getView(), params, new ProgressCallback<BaseResponse<CustomerInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<CustomerInfo>> response) {
                // The errcode is checked before getData here, so fillCustomerInfo is called only
                // for a successful response; the data itself is not null-checked.
                if (response.body().getErrcode() == 0) {
                    getView().fillCustomerInfo(response.body().getData());
                }else {
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse<CustomerInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * Same fields as addResident, plus tenantId to pick the record to change.
     */
    public void updateResident(String trueName, String idNumber, String tel,String uuid, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("trueName", trueName);
        params.put("idNumber", idNumber);
        params.put("tel", tel);
        params.put("tenantId", uuid);

        HttpRequests.post(ApiUrls.UPDATE_TENANT_URL, getView(), params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "修改成功");
                    EventBus.getDefault().post(new MessageEvent(5,0,null));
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
}
