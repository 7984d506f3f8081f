/*
 * Supports withdrawals. It loads the user's bank cards and balance for display, and it posts a
 * withdrawal of an amount to a chosen card, checked against the wallet password. The two loads are
 * separate requests with no set order, and each one updates its own part of the view only when
 * data is present. A withdrawal closes the screen only on errcode 0.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BalanceInfo;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CardListInfo;
import com.renrador.sharedhousing.ui.activity.WithDrawActivity;
import com.renrador.sharedhousing.utils.CryptoUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;
import app.callback.SimpleCallback;

import java.util.HashMap;

public class WithDrawPresenter extends BasePresenter<WithDrawActivity> {
    public void loadCardList(Activity activity) {
        HttpRequests.get(ApiUrls.BANKCARD_LIST_URL, this, null, new ProgressCallback<BaseResponse<CardListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<CardListInfo>> response) {
                CardListInfo cardListInfo = response.body().getData();
                if (cardListInfo != null) {
                    getView().showCardList(cardListInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<CardListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    /**
     * Uses SimpleCallback with no activity argument, unlike loadCardList, so the caller passes no
     * Activity.
     */
    public void loadBalance() {
        HttpRequests.get(ApiUrls.BALANCE_URL, this, null, new SimpleCallback<BaseResponse<BalanceInfo>>(true) {
            @Override
            public void onSuccess(Response<BaseResponse<BalanceInfo>> response) {
                BalanceInfo balanceInfo = response.body().getData();
                if (balanceInfo != null) {
                    getView().showBalance(balanceInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<BalanceInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    /**
     * money is sent as the caller's text without parsing; bankId names the card.
     */
    public void withdraw(String money, String payPwd, String bankId, Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("money", money);
        // The pay password is encrypted twice with CryptoUtils.encrypt, the same scheme as the
        // password reset, and only that result is sent as walletPwd.
        params.put("walletPwd", CryptoUtils.encrypt(CryptoUtils.encrypt(payPwd)));
        params.put("bankId", bankId);

        HttpRequests.post(ApiUrls.WITHDRAW_URL, this, params, new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only errcode 0 closes the screen; any other code shows errms instead.
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    ToastUtils.show(getView(), "提现成功");
                }else {
                    ToastUtils.show(getView(),response.body().getErrms());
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
