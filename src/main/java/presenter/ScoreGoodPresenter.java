/*
 * Backs the points-shop screen for ScoreGoodActivity. loadScore fetches the user's point total,
 * loadGoodList fetches a page of exchangeable goods, and exchangeGood redeems one good. After a
 * confirmed exchange, loadScore runs again so the displayed total is fetched anew.
 */
package presenter;

import android.app.Activity;
import android.widget.Toast;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.Score;
import com.renrador.sharedhousing.entity.ScoreGoodListInfo;
import com.renrador.sharedhousing.ui.activity.ScoreGoodActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class ScoreGoodPresenter extends BasePresenter<ScoreGoodActivity> {
    public void loadScore() {
        // Takes no activity and uses a SimpleCallback. That lets exchangeGood's callback call it
        // again after a redeem with nothing to pass.
        HttpRequests.get(ApiUrls.SCORE_URL, this, null, new SimpleCallback<BaseResponse<Score>>(true) {
            @Override
            public void onSuccess(Response<BaseResponse<Score>> response) {
                Score score = response.body().getData();
                if (null != score) {
                    getView().showScore(score);
                }
            }

            @Override
            public void onError(Response<BaseResponse<Score>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    public void loadGoodList(int pageIndex, Activity activity) {
        Map<String, String> params = new HashMap<>();
        // The page number goes out as a decimal string, e.g. page 3 as "3".
        params.put("pageIndex", String.valueOf(pageIndex));

        HttpRequests.get(ApiUrls.SCORE_GOOD_LIST_URL, this, params, new ProgressCallback<BaseResponse<ScoreGoodListInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<ScoreGoodListInfo>> response) {
                ScoreGoodListInfo scoreGoodListInfo = response.body().getData();
                // The data is passed on as returned, so showGoods may receive null.
                getView().showGoods(scoreGoodListInfo);
            }

            @Override
            public void onError(Response<BaseResponse<ScoreGoodListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
                // finishRefresh is called only on this error path here. A failed page load
                // therefore still ends the view's refresh state.
                getView().finishRefresh();
            }
        });
    }

    public void exchangeGood(String goodId, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodId", goodId);

        HttpRequests.post(ApiUrls.SCORE_EXCHANGE_URL, this, params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only errcode 0 counts as a completed exchange. Other codes show the server's
                // errms and leave the total unchanged on screen.
                if (response.body().getErrcode() == 0) {
                    // Requests the total again in the background. The success toast below is shown
                    // at once, before that request returns.
                    loadScore();// 重新加载积分总数
                    Toast.makeText(getView(), "兑换成功", Toast.LENGTH_SHORT).show();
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
