/*
 * Serves CommentFragment with two independent GET requests, one for the comment tag list and one
 * for a filtered page of comments. Each success callback unwraps BaseResponse and forwards the
 * data to the fragment only when it is non-null. Because the view is a fragment, error toasts use
 * its host activity as the context. The tag request uses a plain SimpleCallback, while the comment
 * request uses a ProgressCallback tied to the activity the caller passes in.
 */
package presenter;

import android.app.Activity;

import app.callback.ProgressCallback;
import app.callback.SimpleCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.CommentListInfo;
import com.renrador.sharedhousing.entity.TagListInfo;
import com.renrador.sharedhousing.ui.fragment.CommentFragment;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class CommentPresenter extends BasePresenter<CommentFragment> {

    public void loadTags() {
        HttpRequests.get(ApiUrls.COMMENT_TAG_LIST_URL,getView(),null,new SimpleCallback<BaseResponse<TagListInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponse<TagListInfo>> response) {
                TagListInfo data=response.body().getData();
                // A null tag payload is ignored without any message, so the fragment keeps
                // whatever tags it already shows.
                if (data!=null)
                    getView().showTags(data);
            }

            @Override
            public void onError(Response<BaseResponse<TagListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(),response.getException().getMessage());
            }
        });
    }

    /**
     * Loads one page of comments. pageIndex goes as its decimal string, e.g. 2 becomes "2".
     */
    public void loadComments(String hotelId, String roomTypeId, String filter, String tagId, int pageIndex, Activity activity) {
        // All five values go into a String map. pageIndex is the only one converted; the others
        // are put as given, null values included, since HashMap accepts them.
        HashMap<String,String> params=new HashMap<>();
        params.put("hotelId",hotelId);
        params.put("roomTypeId",roomTypeId);
        params.put("filter",filter);
        params.put("tagId",tagId);
        params.put("pageIndex",String.valueOf(pageIndex));
        HttpRequests.get(ApiUrls.COMMENT_LIST_URL,getView(),params,new ProgressCallback<BaseResponse<CommentListInfo>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<CommentListInfo>> response) {
                CommentListInfo data=response.body().getData();
                if (data!=null)
                    getView().showComments(data);
            }

            @Override
            public void onError(Response<BaseResponse<CommentListInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView().getActivity(),response.getException().getMessage());
            }
        });
    }
}
