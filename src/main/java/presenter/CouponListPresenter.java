/*
 * Loads one page of coupons with a given status for CouponFragment. Both outcomes that do not
 * reach showCoupons call stopRefreshing: a null payload and a failed request. In either case the
 * fragment's refresh state is ended.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CouponList;
import com.renrador.sharedhousing.ui.fragment.CouponFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class CouponListPresenter extends BasePresenter<CouponFragment> {

    public void loadCoupons(int pageIndex,String status, Activity activity) {
        HashMap<String,String> params=new HashMap<>();
        // pageIndex is sent as its decimal string, e.g. 3 becomes "3".
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("status",status);
        HttpRequests.get(ApiUrls.COUPON_LIST_URL,getView(),
                params,new ProgressCallback<BaseResponse<CouponList>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<CouponList>> response) {
                CouponList couponList=response.body().getData();
                if(couponList!=null)
                    getView().showCoupons(couponList);
                else {
                    getView().stopRefreshing();
                }
            }

            @Override
            public void onError(Response<BaseResponse<CouponList>> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(),response.getException().getMessage());
                // stopRefreshing runs after the toast, so a failed load does not leave the refresh
                // state active.
                getView().stopRefreshing();
            }
        });
    }
}
