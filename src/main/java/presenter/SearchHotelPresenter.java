/*
 * Runs a hotel search, sending filter, location and paging values as GET query parameters, and
 * hands the resulting HotelListBean to the view. On a network error the view also gets stopLoading
 * after the toast.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.ui.activity.SearchResultActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class SearchHotelPresenter extends BasePresenter<SearchResultActivity> {
    public void searchHotels(String cityCode, String keyword, long startTime, long endTime, String hotelType, String priceRange,
                             String sortType, String lat, String lng, String rentType, int pageIndex, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("keyword", keyword);
        // Start and end times are sent as the decimal text of the longs, e.g. 1000 becomes "1000";
        // their unit is whatever the caller uses.
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        params.put("hotelType", hotelType);
        params.put("priceRange", priceRange);
        params.put("sortType", sortType);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("rentType", rentType);
        params.put("pageIndex", String.valueOf(pageIndex));

        HttpRequests.get(ApiUrls.HOTEL_LIST_URL, getView(), params, new ProgressCallback<BaseResponse<HotelListBean>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<HotelListBean>> response) {
                // Unlike most loaders here, data is not null-checked, so showHotelList receives
                // null when the server returns no data.
                HotelListBean bean = response.body().getData();
                getView().showHotelList(bean);
            }

            @Override
            public void onError(Response<BaseResponse<HotelListBean>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
                // Only the error path calls stopLoading in this class.
                getView().stopLoading();
            }
        });

    }
}
