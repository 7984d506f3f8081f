/*
 * Feeds HomeFragment with banners, a page of recommended hotels near the stored location, and a
 * points configuration value. loadHotels reads latitude and longitude from preferences, so
 * location is sent only if they were saved beforehand. loadScoreConfig touches no view and only
 * updates FilterOptions.
 */
package presenter;

import android.app.Activity;
import android.content.Context;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.config.FilterOptions;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BannerList;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.ConfigInfo;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.ui.fragment.HomeFragment;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<HomeFragment> {

    public void loadBanners(Context context) {
        // The given context is used both for the request and for the error toast, so only the
        // success path depends on getView().
        HttpRequests.get(ApiUrls.BANNER_LIST_URL, context, null, new SimpleCallback<BaseResponse<BannerList>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BannerList>> response) {
                BannerList bannerList = response.body().getData();
                if (bannerList != null)
                    getView().showBanners(bannerList.getList());
            }

            @Override
            public void onError(Response<BaseResponse<BannerList>> response) {
                super.onError(response);
                ToastUtils.show(context, response.getException().getMessage());
            }
        });
    }

    public void loadHotels(int pageIndex, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        // If no coordinates are stored, both default to empty strings and the request is still
        // sent.
        String lat = PrefsUtils.getInstance(activity).getString("lat", "");
        String lng = PrefsUtils.getInstance(activity).getString("lng", "");
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("pageIndex", String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.RECOMMEND_HOTEL_LIST_URL, activity, params,
                new ProgressCallback<BaseResponse<HotelListBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HotelListBean>> response) {
                        HotelListBean hotelListBean = response.body().getData();
                        // The payload is passed on as received, without the null check that the
                        // favorites list applies.
                        getView().showHotelList(hotelListBean);
                    }

                    @Override
                    public void onError(Response<BaseResponse<HotelListBean>> response) {
                        super.onError(response);
                        ToastUtils.show(activity, response.getException().getMessage());
                        // hideLoading runs after the toast, so the fragment leaves its loading
                        // state when the request fails.
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Copies the config's scores points into the static FilterOptions.pointsPerYuan, which is
     * shared across the app. A null config keeps the previous value. A failure runs only the base
     * handling, with no message.
     */
    public void loadScoreConfig(final Activity activity){
        HttpRequests.get(ApiUrls.CONFIG_URL, activity, null, new SimpleCallback<BaseResponse<ConfigInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<ConfigInfo>> response) {
                ConfigInfo configInfo = response.body().getData();
                if (configInfo != null) {
                    FilterOptions.pointsPerYuan = configInfo.getScoresPoints();
                }
            }

            @Override
            public void onError(Response<BaseResponse<ConfigInfo>> response) {
                super.onError(response);
            }
        });
    }

}
