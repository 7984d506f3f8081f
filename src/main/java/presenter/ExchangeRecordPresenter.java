/*
 * Loads one page of exchange records for ExchangeRecorFragment and forwards non-null data to
 * showRecords. The page number goes as a decimal string under "pageIndex". Errors are toasted
 * through the fragment's host activity, because a fragment is not itself a context.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.ExchangeListInfo;
import com.renrador.sharedhousing.ui.fragment.ExchangeRecorFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecorFragment> {

    public void loadExchanges(int pageIndex, Activity activity) {
        HashMap<String,String> params=new HashMap<>();
        params.put("pageIndex",String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.EXCHANGE_RECORD_LIST_URL,this,params,new ProgressCallback<BaseResponse<ExchangeListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<ExchangeListInfo>> response) {
                // A null payload is ignored without any message, so the fragment keeps whatever
                // records it already shows.
                ExchangeListInfo exchangeListInfo=response.body().getData();
                if (exchangeListInfo!=null)
                    getView().showRecords(exchangeListInfo);
            }

            @Override
            public void onError(Response<BaseResponse<ExchangeListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(),response.getException().getMessage());
            }
        });
    }

}
