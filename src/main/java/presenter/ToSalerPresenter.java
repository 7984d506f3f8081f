/*
 * Handles a merchant application in two requests. fetchQiniuToken posts for an upload token and
 * hands it to the view's uploadAndSubmit. submitSalerApply posts the form together with a list of
 * image URLs. Within this class the two calls are independent: neither method calls the other. On
 * errcode 0 the submit closes the screen with a toast, and a nonzero errcode shows the server
 * message.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.ui.activity.ToSalerActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;
import java.util.List;

public class ToSalerPresenter extends BasePresenter<ToSalerActivity> {

    public void fetchQiniuToken(Activity activity) {
        HttpRequests.post(ApiUrls.GET_QINIU_TOKEN_URL, this, null, new ProgressCallback<BaseResponse<QiniuToken>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<QiniuToken>> response) {
                QiniuToken qiniuToken = response.body().getData();
                // Without a token, uploadAndSubmit is not called and the user sees no message.
                if (qiniuToken != null){
                    getView().uploadAndSubmit(qiniuToken);
                }
            }

            @Override
            public void onError(Response<BaseResponse<QiniuToken>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void submitSalerApply(String tel, String trueName, String hotelName, String hotelAddress, String collectionWay,
                                 List<String> imgUrlList, String receiptWay, String openBank, String bankNum, String bankHolder,
                                 String company, Activity activity) {
        // Values are Objects because imgUrlList goes in as a List next to the strings; entry order
        // in a HashMap carries no meaning.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tel", tel);
        params.put("hotelName", hotelName);
        params.put("hotelAddress", hotelAddress);
        params.put("collectionWay", collectionWay);
        // The whole list is put under one key, not as one entry per image.
        params.put("imgUrlList", imgUrlList);
        params.put("receiptWay", receiptWay);
        params.put("openBank", openBank);
        params.put("bankNum", bankNum);
        params.put("bankHolder", bankHolder);
        params.put("company", company);
        params.put("trueName", trueName);

        HttpRequests.post(ApiUrls.COMMIT_MERCHANT_URL, getView(), params, new ProgressCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "提交申请成功");
                } else {
                    ToastUtils.show(getView(), response.body().getErrms());
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
