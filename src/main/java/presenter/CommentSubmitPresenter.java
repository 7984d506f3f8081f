/*
 * Drives the comment-submission screen: it fetches an upload token and the tag list, and it posts
 * the finished comment. loadUploadToken passes the returned QiniuToken to the activity's
 * uploadImages once it arrives. submitComment posts the order id, score, tags, text, image URLs
 * and anonymity flag as one body. On an accepted submission the activity is closed; server
 * rejections and transport errors are shown as toasts.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.entity.TagListInfo;
import com.renrador.sharedhousing.ui.activity.CommentActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class CommentSubmitPresenter extends BasePresenter<CommentActivity> {

    public void loadUploadToken(Activity activity){
        HttpRequests.post(ApiUrls.GET_QINIU_TOKEN_URL,this,null,new ProgressCallback<BaseResponse<QiniuToken>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<QiniuToken>> response) {
                QiniuToken data=response.body().getData();
                if (data!=null)
                    getView().uploadImages(data);
            }

            @Override
            public void onError(Response<BaseResponse<QiniuToken>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }

    public void submitComment(String orderId, String score, List<String> tagIdList, String commentContent, List<String> imgUrlList, String isAnnymous,Activity activity) {
        // An Object map is needed because tagIdList and imgUrlList are sent as lists alongside the
        // string fields. The score goes under the key "point".
        HashMap<String,Object> params=new HashMap<>();
        params.put("orderId",orderId);
        params.put("point",score);
        params.put("tagIdList",tagIdList);
        params.put("comment",commentContent);
        params.put("imgUrlList",imgUrlList);
        params.put("isAnonymous",isAnnymous);
        HttpRequests.post(ApiUrls.SUBMIT_COMMENT_URL, getView(), params, new ProgressCallback<BaseResponse>(activity,true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A delivered response can still carry a non-zero errcode, and only errcode 0
                // counts as accepted. In that case the toast is shown before finish() closes the
                // screen; any other code shows the server's errms text instead.
                if(response.body().getErrcode()==0){
                    ToastUtils.show(getView(),"提交成功");
                    getView().finish();
                }else {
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

    public void loadTags(Activity activity) {
        // Unlike CommentPresenter.loadTags, this one takes an activity and shows progress through
        // ProgressCallback while the tags load.
        HttpRequests.get(ApiUrls.COMMENT_TAG_LIST_URL,getView(),null,new ProgressCallback<BaseResponse<TagListInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<TagListInfo>> response) {
                TagListInfo data=response.body().getData();
                // Unlike CommentPresenter.loadTags, there is no null check here, so onTagListLoaded can
                // receive null.
                getView().onTagListLoaded(data);
            }

            @Override
            public void onError(Response<BaseResponse<TagListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }


}
