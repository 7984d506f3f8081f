/*
 * Presenter for the order-confirmation screen. loadScore fetches the user's score for display.
 * submitOrder posts the booking and hands the returned order data to the view so it can open the
 * pay page. Both requests are tagged with this presenter and show the exception message as a toast
 * on failure. The two calls share no state, and any ordering between them is up to
 * HotelOrderActivity.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.Coupon;
import com.renrador.sharedhousing.entity.Score;
import com.renrador.sharedhousing.entity.SubmitOrderInfo;
import com.renrador.sharedhousing.ui.activity.HotelOrderActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;
import java.util.List;

public class HotelOrderPresenter extends BasePresenter<HotelOrderActivity> {

    public void loadScore(){
        // No parameters are sent. A null data payload is ignored, so the view keeps whatever it
        // already showed.
        HttpRequests.get(ApiUrls.SCORE_URL, this, null, new SimpleCallback<BaseResponse<Score>>(true) {

            @Override
            public void onSuccess(Response<BaseResponse<Score>> response) {
                Score data = response.body().getData();
                if(data != null){
                    getView().showScore(data);
                }
            }

            @Override
            public void onError(Response<BaseResponse<Score>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    @SuppressLint("NewApi")
    public void submitOrder(String roomTypeId, long startTime, long endTime, int roomNum, List<String> tenantIdList,
                                               Coupon coupon,double score, String totalPrice, String periodId, Activity context){
        // Values keep their own types (long, int, double, List), which is why the map is typed
        // HashMap<String,Object>. totalPrice stays the string that was passed in.
        HashMap<String,Object> params = new HashMap<>();
        params.put("roomTypeId",roomTypeId);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("roomNum",roomNum);
        params.put("tenantIdList",tenantIdList);
        // Without a coupon, an empty couponId is still sent, so the key is present in every submit
        // request.
        if(coupon == null){
            params.put("couponId","");
        }else{
            params.put("couponId",coupon.getCouponId());
        }

        params.put("score",score);
        params.put("totalPrice",totalPrice);
        params.put("periodId",periodId);
        HttpRequests.post(ApiUrls.COMMIT_ORDER_URL, this, params, new ProgressCallback<BaseResponse<SubmitOrderInfo>>(context,true) {

            @Override
            public void onSuccess(Response<BaseResponse<SubmitOrderInfo>> response) {
                // The data is handed over without a null check, so openPayPage receives whatever
                // getData returns.
                getView().openPayPage(response.body().getData());

            }

            @Override
            public void onError(Response<BaseResponse<SubmitOrderInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }




}
