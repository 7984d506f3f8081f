/*
 * Loads one page of favorited hotels as a HotelListBean for FavoriteListActivity. hideLoading is
 * called on both paths that do not reach showHotelList: a null payload and a failed request.
 * Either way the loading state ends.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.HotelListBean;
import com.renrador.sharedhousing.ui.activity.FavoriteListActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class FavoritePresenter extends BasePresenter<FavoriteListActivity> {

    public void loadFavorites(int pageIndex, Activity activity) {
        HashMap<String,String> params=new HashMap<>();
        // This endpoint takes the page number under "page" rather than "pageIndex", e.g. page 2
        // goes as page=2.
        params.put("page",String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.FAVORITE_LIST_URL,getView(),params,
                new ProgressCallback<BaseResponse<HotelListBean>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<HotelListBean>> response) {
                HotelListBean hotelListBean=response.body().getData();
                if (hotelListBean!=null)
                    getView().showHotelList(hotelListBean);
                else {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(Response<BaseResponse<HotelListBean>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
                getView().hideLoading();
            }
        });
    }
}
