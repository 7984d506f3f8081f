/*
 * Serves the search screen of SearchActivity. loadCities fetches the list of cities and search
 * sends a keyword and shows the matches. loadCities uses a ProgressCallback tied to the given
 * activity, while search uses a plain SimpleCallback, so it needs only the keyword.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.SearchCityInfo;
import com.renrador.sharedhousing.entity.SearchInfo;
import com.renrador.sharedhousing.ui.activity.SearchActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchActivity> {
    public void loadCities(Activity activity) {
        // The view itself is passed as the second argument of HttpRequests.get, as in search
        // below.
        HttpRequests.get(ApiUrls.CITY_LIST_URL, getView(), null, new ProgressCallback<BaseResponse<SearchCityInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<SearchCityInfo>> response) {
                // A non-zero errcode is ignored without any message. Only with errcode 0 is the
                // data checked.
                if (response.body().getErrcode() == 0) {
                    SearchCityInfo searchCityInfo = response.body().getData();
                    if (null != searchCityInfo) {
                        getView().showCityInfo(searchCityInfo);
                    } else {
                        // Errcode 0 with no data shows the server's errms text as the toast.
                        ToastUtils.show(getView(), response.body().getErrms());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse<SearchCityInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void search(String keyword) {
        Map<String, String> params = new HashMap<>();
        // The keyword is sent as given; no trimming or empty check happens before the request.
        params.put("keyword", keyword);

        HttpRequests.get(ApiUrls.HOTEL_SEARCH_URL, getView(), params, new SimpleCallback<BaseResponse<SearchInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<SearchInfo>> response) {
                SearchInfo searchInfo = response.body().getData();
                // The SearchInfo is forwarded without a null check, so showSearchResult may
                // receive null.
                getView().showSearchResult(searchInfo);
            }

            @Override
            public void onError(Response<BaseResponse<SearchInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
