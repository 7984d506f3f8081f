/*
 * Posts a new bank card with the holder name, card number and deposit bank. On errcode 0 it closes
 * the add-card screen and shows a success toast. Any other code, or a network error, leaves the
 * screen open and shows a message.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.ui.activity.AddBankActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class AddBankPresenter extends BasePresenter<AddBankActivity> {
    public void addBankCard(String cardholder, String bankCardNum, String depositBank, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardholder", cardholder);
        params.put("bankCardNum", bankCardNum);
        params.put("depositBank", depositBank);

        HttpRequests.post(ApiUrls.ADD_BANK_CARD_URL, this, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only errcode 0 counts as saved, so a rejected card leaves the form open with the
                // server's reason shown.
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "添加成功");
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
