/*
 * Loads the city list for NationActivity through a ProgressCallback bound to the given activity
 * and passes the returned data to showCityInfo.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.SearchCityInfo;
import com.renrador.sharedhousing.ui.activity.NationActivity;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

public class NationPresenter extends BasePresenter<NationActivity> {

    public void loadCityList(Activity context) {
        HttpRequests.get(ApiUrls.NATION_LIST_URL, getView(), null, new ProgressCallback<BaseResponse<SearchCityInfo>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<SearchCityInfo>> response) {
                // The data is forwarded as returned, including null. onError is not overridden
                // here, so errors are handled by ProgressCallback alone.
                if (response != null) {
                    SearchCityInfo searchCityInfo = response.body().getData();
                    getView().showCityInfo(searchCityInfo);
                }
            }
        });
    }


}
