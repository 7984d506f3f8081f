/*
 * Loads one page of messages from one of two list URLs, system or order messages, and passes the
 * parsed MsgListInfo to the view's showMessages in both cases. The two methods differ only in URL,
 * so the result itself does not say which list it came from. The caller picks the method and
 * tracks the page number.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.MsgListInfo;
import com.renrador.sharedhousing.ui.activity.MsgListActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class MsgListPresenter extends BasePresenter<MsgListActivity> {
    public void loadMsgList(int pageIndex, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as a string query value, e.g. pageIndex 2 becomes "2".
        params.put("pageIndex", String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.SYSTEM_MSG_LIST_URL, getView(), params, new ProgressCallback<BaseResponse<MsgListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<MsgListInfo>> response) {
                MsgListInfo msgListInfo = response.body().getData();
                // A null data block is skipped, so the view keeps whatever it already shows.
                if (msgListInfo != null) {
                    getView().showMessages(msgListInfo);
                }

            }

            @Override
            public void onError(Response<BaseResponse<MsgListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * Same parameters and handling as loadMsgList; only the URL differs.
     */
    public void loadOtherMsgList(int pageIndex, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.ORDER_MSG_LIST_URL, getView(), params, new ProgressCallback<BaseResponse<MsgListInfo>>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse<MsgListInfo>> response) {
                MsgListInfo msgListInfo = response.body().getData();
                if (msgListInfo != null) {
                    getView().showMessages(msgListInfo);
                }

            }

            @Override
            public void onError(Response<BaseResponse<MsgListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
