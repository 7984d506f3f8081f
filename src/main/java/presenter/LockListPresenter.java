/*
 * Loads the lock list once per call and forwards a non-null result to
 * LockListActivity.showLockList. A failure shows the exception message as a toast. The activity
 * argument only feeds the ProgressCallback; the request itself is tagged with this presenter.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.LockListBean;
import com.renrador.sharedhousing.ui.activity.LockListActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

public class LockListPresenter extends BasePresenter<LockListActivity> {

    public void loadLockList(final Activity activity) {
        HttpRequests.get(ApiUrls.LOCK_LIST_URL, this, null, new ProgressCallback<BaseResponse<LockListBean>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<LockListBean>> response) {
                LockListBean data = response.body().getData();
                // A reply without data leaves the current list untouched.
                if (data != null) {
                    getView().showLockList(data);
                }
            }

            @Override
            public void onError(Response<BaseResponse<LockListBean>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

}
