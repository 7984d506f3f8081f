/*
 * Presenter for the hotel list screen. Each public method builds a parameter map, sends one
 * request through HttpRequests and routes the asynchronous reply back to the HotelListActivity
 * returned by getView(). The methods are independent of each other, and the class keeps no fields
 * of its own. Loading and toggling use ProgressCallback and so take an Activity argument, while
 * the favorite check and the browse record use SimpleCallback. Where an error handler is
 * overridden, it shows a toast built from the exception message.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.FavoriteInfo;
import com.renrador.sharedhousing.entity.HotelListInfo;
import com.renrador.sharedhousing.ui.activity.HotelListActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class HotelListPresenter extends BasePresenter<HotelListActivity> {

    public void loadHotelList(String hotelId, String hotelName, long checkInTime, long checkOutTime, final Activity context){
        HashMap<String,String> params = new HashMap<>();
        params.put("hotelId",hotelId);
        params.put("hotelName",hotelName);
        // Check-in and check-out times are sent as the decimal text of the long values, so 1500
        // becomes "1500". The keys keep the capitalised CheckInTime and CheckOutTime spelling.
        params.put("CheckInTime",String.valueOf(checkInTime));
        params.put("CheckOutTime",String.valueOf(checkOutTime));

        // This request is tagged with the view, whereas several other presenters here pass the
        // presenter itself.
        HttpRequests.get(ApiUrls.ROOM_LIST_URL, getView(), params, new ProgressCallback<BaseResponse<HotelListInfo>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<HotelListInfo>> response) {
                HotelListInfo data = response.body().getData();
                // A reply without data leaves the screen as it was.
                if(data != null){
                    getView().showHotelInfo(data);
                }
            }

            @Override
            public void onError(Response<BaseResponse<HotelListInfo>> response) {
                super.onError(response);
                ToastUtils.show(context,response.getException().getMessage());
            }
        });
    }

    public void loadFavoriteState(String hotelId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("hotelId",hotelId);

        HttpRequests.post(ApiUrls.CHK_HOTEL_FAVORITE_URL, getView(), params, new SimpleCallback<BaseResponse<FavoriteInfo>>(true) {

            @Override
            public void onSuccess(Response<BaseResponse<FavoriteInfo>> response) {
                FavoriteInfo data = response.body().getData();
                // The data goes to updateFavoriteIcon without a null check, so that method
                // receives whatever getData returns.
                getView().updateFavoriteIcon(data);
            }

            @Override
            public void onError(Response<BaseResponse<FavoriteInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void recordBrowse(String hotelId, String userToken){
        HashMap<String,Object> params = new HashMap<>();
        params.put("hotelId",hotelId);
        params.put("userToken",userToken);

        // The success handler is empty and onError is not overridden, so the outcome only reaches
        // SimpleCallback's own handling.
        HttpRequests.post(ApiUrls.VISITOR_LOG_URL, getView(), params, new SimpleCallback<BaseResponse>() {

            @Override
            public void onSuccess(Response<BaseResponse> response) {

            }
        });
    }

    public void toggleFavorite(String hotelId, final Activity activity){
        HashMap<String,Object> params = new HashMap<>();
        // The key here is "HotelId". HashMap keys are case-sensitive, so it is a different key
        // from the "hotelId" used by the other requests in this class.
        params.put("HotelId",hotelId);
        HttpRequests.post(ApiUrls.ADD_FAVORITE_URL, getView(), params, new ProgressCallback<BaseResponse>(activity,true) {

            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // An errcode of 0 counts as success and passes the server's errms text to
                // showFavoriteResult. Any other code only toasts that same text, so a rejected
                // toggle never reaches the view's result handler.
                if(response.body().getErrcode()==0){
                    getView().showFavoriteResult(response.body().getErrms());
                }else{
                    ToastUtils.show(getView(),response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

}
