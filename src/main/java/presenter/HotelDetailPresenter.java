/*
 * Backs the hotel detail screen with three requests. One loads the room details for a chosen rent
 * type, period and time range; one checks whether the hotel is a favorite; one toggles that
 * favorite. Each result goes to a different HotelDetailActivity method. toggleFavorite uses the
 * server's errms text as the message the view shows on success.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.FavoriteInfo;
import com.renrador.sharedhousing.entity.HotelDetailInfo;
import com.renrador.sharedhousing.ui.activity.HotelDetailActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class HotelDetailPresenter extends BasePresenter<HotelDetailActivity> {

    /**
     * The start and end times go as decimal strings of the longs, e.g. 1500 becomes "1500".
     */
    public void loadHotelDetail(String roomTypeId, String rentType, long startTime, long endTime,String periodId,Activity activity){
        HashMap<String,String> params=new HashMap<>();
        // A String map suffices here because the two longs are converted below. periodId and the
        // other strings are put as given.
        params.put("roomTypeId", roomTypeId);
        params.put("rentType",rentType);
        params.put("startTime",String.valueOf(startTime));
        params.put("endTime",String.valueOf(endTime));
        params.put("periodId",periodId);
        HttpRequests.get(ApiUrls.ROOM_INFO_URL,getView(),params,new ProgressCallback<BaseResponse<HotelDetailInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<HotelDetailInfo>> response) {
                HotelDetailInfo hotelDetailInfo=response.body().getData();
                if (hotelDetailInfo!=null)
                    getView().showHotelDetail(hotelDetailInfo);
            }

            @Override
            public void onError(Response<BaseResponse<HotelDetailInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void loadFavoriteState(String id) {
        HashMap<String,Object > params=new HashMap<>();
        params.put("hotelId",id);
        HttpRequests.post(ApiUrls.CHK_HOTEL_FAVORITE_URL,getView(),params,new SimpleCallback<BaseResponse<FavoriteInfo>>(true) {
            @Override
            public void onSuccess(Response<BaseResponse<FavoriteInfo>> response) {
                FavoriteInfo favoriteInfo=response.body().getData();
                // The FavoriteInfo is passed without a null check, so showFavorState receives
                // whatever the body held.
                getView().showFavorState(favoriteInfo);
            }
            @Override
            public void onError(Response<BaseResponse<FavoriteInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void toggleFavorite(String hotelId, Activity activity) {
        HashMap<String,Object> params=new HashMap<>();
        // The key here is capitalized as "HotelId", while loadFavoriteState sends "hotelId" to its
        // own endpoint.
        params.put("HotelId",hotelId);
        // Only onSuccess is overridden, so transport failures get just ProgressCallback's own
        // handling.
        HttpRequests.post(ApiUrls.ADD_FAVORITE_URL,getView(),params,new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                int errcode=response.body().getErrcode();
                // errms is read before branching because it serves both paths: on errcode 0 it
                // becomes the view's result message, and otherwise it is toasted.
                String errms=response.body().getErrms();
                if(errcode==0){
                    getView().showFavorResult(errms);
                }else {
                    ToastUtils.show(getView(),errms);
                }
            }
        });
    }
}
