/*
 * Drives the order list for OrderFragment. loadOrders fetches one page of orders filtered by
 * status, and cancelOrder asks the server to cancel one order. Both send GET requests through
 * HttpRequests with a ProgressCallback bound to the given activity and report back through the
 * fragment's methods. A confirmed cancel ends with the fragment's onRefresh, so the list is
 * requested again after the change.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.OrderListInfo;
import com.renrador.sharedhousing.ui.fragment.OrderFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderFragment> {
    /**加载订单列表
     * @param pageIndex 分页
     * @param filterStatus 过滤条件
     * @param activity 上下文
     */
    public void loadOrders(int pageIndex, String filterStatus, Activity activity) {
        Map<String, String> params = new HashMap<>();
        // Parameter keys must match the server exactly: FilterStatus is capitalised while
        // pageIndex is not. Page 2 goes out as "2".
        params.put("FilterStatus", filterStatus);
        params.put("pageIndex", String.valueOf(pageIndex));

        HttpRequests.get(ApiUrls.ORDER_LIST_URL, activity, params, new ProgressCallback<BaseResponse<OrderListInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<OrderListInfo>> response) {
                OrderListInfo orderListInfo = response.body().getData();
                // A null data field still ends the loading state, so the fragment is not left
                // waiting on a load that produced nothing.
                if (null != orderListInfo) {
                    getView().showOrderList(orderListInfo);
                } else {
                    getView().finishLoading();
                }
            }

            @Override
            public void onError(Response<BaseResponse<OrderListInfo>> response) {
                super.onError(response);
                // A fragment is not a Context, so the toast uses its host activity.
                ToastUtils.show(getView().getActivity(), response.getException().getMessage());
                // finishLoading runs on this error path as well as on the null-data path, so every
                // outcome of the request ends the loading state.
                getView().finishLoading();
            }
        });
    }

    /**
     * 取消预订订单
     * @param orderId 订单id
     * @param activity 上下文
     */
    public void cancelOrder(String orderId, Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        HttpRequests.get(ApiUrls.CANCEL_PAY_URL, activity, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // The HTTP call can succeed while the server refuses the cancel. Only errcode 0
                // counts as cancelled, and any other code shows the server's errms text as is.
                if (response.body().getErrcode() == 0) {
                    ToastUtils.show(getView().getActivity(), "成功取消订单");
                    // Reached only after errcode 0, so a refused cancel leaves the current list
                    // untouched.
                    getView().onRefresh();
                } else {
                    ToastUtils.show(getView().getActivity(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(), response.getException().getMessage());
            }
        });
    }
}
