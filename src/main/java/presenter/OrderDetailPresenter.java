/*
 * Loads one order's detail for OrderDetailActivity and can cancel that order. On success,
 * cancelOrder calls loadOrderDetail again, so the screen is refreshed with the order's new state
 * without the activity asking for it. Both requests send orderId as a GET parameter and show the
 * exception message as a toast on failure.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.OrderDetailInfo;
import com.renrador.sharedhousing.ui.activity.OrderDetailActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {

    public void loadOrderDetail(final String orderId, Activity context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpRequests.get(ApiUrls.ORDER_DETAIL_URL, getView(), params, new ProgressCallback<BaseResponse<OrderDetailInfo>>(context, true) {

            @Override
            public void onSuccess(Response<BaseResponse<OrderDetailInfo>> response) {
                OrderDetailInfo data = response.body().getData();
                if (data != null) {
                    getView().showOrderDetail(data);
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderDetailInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void cancelOrder(final String orderId, final Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // This request is tagged with the activity argument, whereas loadOrderDetail tags its
        // request with the view.
        HttpRequests.get(ApiUrls.CANCEL_PAY_URL, activity, params, new ProgressCallback<BaseResponse>(activity, true) {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // An errcode of 0 means success: a confirmation toast is shown and the detail is
                // reloaded with the same orderId and activity. Any other code only shows the
                // server's errms text and leaves the displayed detail unchanged.
                if (response.body().getErrcode() == 0) {
                    ToastUtils.show(getView(), "成功取消订单");
                    loadOrderDetail(orderId,activity);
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
