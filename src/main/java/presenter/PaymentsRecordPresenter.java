/*
 * Loads pages of the payments record list for PaymentsRecorFragment. loadPayments sends the page
 * index as a GET parameter and passes any returned PaymentListInfo to the fragment for display.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.PaymentListInfo;
import com.renrador.sharedhousing.ui.fragment.PaymentsRecorFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class PaymentsRecordPresenter extends BasePresenter<PaymentsRecorFragment> {
    //加载入账列表
    public void loadPayments(int pageIndex, Activity activity) {
        Map<String, String> params = new HashMap<>();
        // The page number goes out as a decimal string, e.g. page 1 as "1".
        params.put("pageIndex", String.valueOf(pageIndex));

        HttpRequests.get(ApiUrls.PAYMENTS_RECORD_LIST_URL, this, params, new ProgressCallback<BaseResponse<PaymentListInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<PaymentListInfo>> response) {
                PaymentListInfo paymentListInfo = response.body().getData();
                // A null data field leaves the list as it is. Unlike OrderPresenter.loadOrders,
                // this method makes no finishing call to the view.
                if (null != paymentListInfo) {
                    getView().showPaymentList(paymentListInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<PaymentListInfo>> response) {
                super.onError(response);
                // A fragment is not a Context, so the toast uses the fragment's activity field,
                // read directly.
                ToastUtils.show(getView().activity, response.getException().getMessage());
            }
        });
    }
}
