/*
 * Asks the server which coupons apply to a prospective order, identified by hotel, room type,
 * order amount and status. It then passes the resulting list to CheckCouponFragment.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CouponList;
import com.renrador.sharedhousing.ui.fragment.CheckCouponFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class CouponCheckPresenter extends BasePresenter<CheckCouponFragment> {

    public void checkCoupon(String hotelId,String status,String roomTypeId,String orderMoney,Activity activity){
        // Every filter is sent as a string, including orderMoney, so the caller formats the amount
        // before calling.
        HashMap<String,String> params=new HashMap<>();
        params.put("status",status);
        params.put("hotelId",hotelId);
        params.put("roomTypeId",roomTypeId);
        params.put("orderMoney",orderMoney);
        HttpRequests.get(ApiUrls.AVAILABLE_COUPON_LIST_URL,this,params,new ProgressCallback<BaseResponse<CouponList>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<CouponList>> response) {
                // Only errcode 0 forwards data, and that data goes to showCoupons without a null
                // check. A non-zero errcode ends the request with no message shown.
                if(response.body().getErrcode()==0){
                    CouponList couponList=response.body().getData();
                    getView().showCoupons(couponList);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CouponList>> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(),response.getException().getMessage());
            }
        });
    }

}
