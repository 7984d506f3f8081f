/*
 * Adds, loads and edits a tenant record for AddForeignActivity. addTenant and updateTenant build
 * the same parameter map, with updateTenant also sending tenantId. On errcode 0 both close the
 * screen and post a MessageEvent on the default EventBus, so subscribers elsewhere can react to
 * the change. loadTenant fills the view from the server's CustomerInfo.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CustomerInfo;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.ui.activity.AddForeignActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class TenantFormPresenter extends BasePresenter<AddForeignActivity> {

    public void addTenant(String name, String country, String sex, long birthdate, String certNum, String phoneNum,Activity activity) {
        // An Object map is used so birthday goes as the long itself rather than a string, unlike
        // the String maps of the GET requests.
        HashMap<String,Object> params=new HashMap<>();
        params.put("trueName",name);
        params.put("nationId",country);
        // sex must not be null, because equals is called on it directly.
        if (sex.equals("男")){
            params.put("sex","M");
        } else {
            params.put("sex","F");
        }
        params.put("birthday",birthdate);
        params.put("passportNum",certNum);
        params.put("tel",phoneNum);
        HttpRequests.post(ApiUrls.ADD_FOREIGN_TENANT_URL,getView(),params,new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                int errcode = response.body().getErrcode();
                if (errcode==0){
                    // finish() only schedules closing, so getView() still works as the toast's
                    // context. The event is posted last, after the screen has been told to close.
                    getView().finish();
                    ToastUtils.show(getView(),"添加入住人成功");
                    EventBus.getDefault().post(new MessageEvent(5,0,null));
                }  else {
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

    public void loadTenant(String tenantId,Activity activity) {
        HashMap<String,String> params=new HashMap<>();
        params.put("tenantId",tenantId);
        HttpRequests.get(ApiUrls.GET_TENANT_URL,getView(),params,new ProgressCallback<BaseResponse<CustomerInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<CustomerInfo>> response) {
                // A response with a non-zero errcode is dropped without a message, and
                // showCustomerInfo is not called.
                int errcode = response.body().getErrcode();
                if (errcode==0){
                    CustomerInfo customerInfo=response.body().getData();
                    getView().showCustomerInfo(customerInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CustomerInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    /**
     * Like addTenant, sex "男" is sent as "M" and anything else as "F".
     */
    public void updateTenant(String tenantId, String name, String country, String sex, long birthdate, String certNum, String phoneNum,Activity activity) {
        HashMap<String,Object> params=new HashMap<>();
        // tenantId is the only key that addTenant does not send.
        params.put("tenantId",tenantId);
        params.put("trueName",name);
        params.put("nationId",country);
        params.put("sex",sex.equals("男") ? "M" : "F");
        params.put("birthday",birthdate);
        params.put("passportNum",certNum);
        params.put("tel",phoneNum);
        HttpRequests.post(ApiUrls.UPDATE_TENANT_OVERSEAS_URL,getView(),params,new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                int errcode = response.body().getErrcode();
                if (errcode==0){
                    getView().finish();
                    ToastUtils.show(getView(),"修改成功");
                    // These are the same constructor arguments that addTenant posts, so a
                    // subscriber cannot tell an edit from an addition by the event alone.
                    EventBus.getDefault().post(new MessageEvent(5,0,null));
                } else {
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
