/*
 * Fetches the bank card list for CardListActivity with one GET request and hands the parsed data
 * to the view. A null data payload is dropped silently. A failed request first runs the callback's
 * base error handling and then toasts the exception message.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CardListInfo;
import com.renrador.sharedhousing.ui.activity.CardListActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

public class CardListPresenter extends BasePresenter<CardListActivity> {

    public void loadCards(Activity activity){
        HttpRequests.get(ApiUrls.BANKCARD_LIST_URL,this,null,new ProgressCallback<BaseResponse<CardListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<CardListInfo>> response) {
                CardListInfo cardListInfo=response.body().getData();
                // Only a non-null payload reaches showCardList, so within this presenter the view
                // is not handed null.
                if (cardListInfo!=null)
                    getView().showCardList(cardListInfo);
            }

            @Override
            public void onError(Response<BaseResponse<CardListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });

    }
}
