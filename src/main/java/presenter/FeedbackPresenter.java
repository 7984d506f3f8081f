/*
 * Posts the feedback text and contact number and, on acceptance, closes FeedBackActivity with a
 * confirmation toast.
 */
package presenter;

import android.app.Activity;
import android.widget.Toast;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.ui.activity.FeedBackActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class FeedbackPresenter extends BasePresenter<FeedBackActivity> {

    public void submitFeedback(String content, String phoneNum, Activity activity) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("content",content);
        params.put("contact",phoneNum);
        // Only onSuccess is overridden, so a failed request gets just ProgressCallback's own error
        // handling and no toast from this class.
        HttpRequests.post(ApiUrls.FEEDBACK_URL,this,params,new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Only errcode 0 counts as success. Any other code toasts the server's errms and
                // leaves the screen open.
                int errcode=response.body().getErrcode();
                if (errcode==0){
                    getView().finish();
                    Toast.makeText(getView(), "意见提交成功",Toast.LENGTH_SHORT).show();
                }
                else {
                    ToastUtils.show(getView(),response.body().getErrms());
                }
            }
        });
    }

}
