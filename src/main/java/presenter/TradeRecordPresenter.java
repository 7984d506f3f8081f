/*
 * Fetches one page of trade records of a given type for a fragment and passes the TradeRecodeInfo
 * to the fragment's showTradeList.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.TradeRecodeInfo;
import com.renrador.sharedhousing.ui.fragment.TradeRecodeFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class TradeRecordPresenter extends BasePresenter<TradeRecodeFragment> {
    public void loadTradeRecords(String type, int pageIndex, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.TRADE_RECORD_LIST_URL, this, params, new ProgressCallback<BaseResponse<TradeRecodeInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<TradeRecodeInfo>> response) {
                TradeRecodeInfo tradeRecodeInfo = response.body().getData();
                // No null check here, so an empty data block reaches the fragment as null.
                getView().showTradeList(tradeRecodeInfo);
            }

            @Override
            public void onError(Response<BaseResponse<TradeRecodeInfo>> response) {
                super.onError(response);
                // The view is a fragment, so the toast takes its host activity from getActivity()
                // as the context.
                ToastUtils.show(getView().getActivity(), response.getException().getMessage());
            }
        });
    }
}
