/*
 * Sends the installed version code to the version URL. When the server returns a Version, it is
 * passed to the tab screen's checkAppVersion; null data means nothing further happens.
 */
package presenter;

import android.app.Activity;

import app.config.ApiUrls;
import app.network.HttpRequests;
import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.Version;
import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.utils.AppUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import app.callback.ProgressCallback;

import java.util.HashMap;

public class VersionPresenter extends BasePresenter<TabActivity> {
    public void checkVersion(Activity activity) {
        int versionCode = AppUtils.getVersionCode(activity);
        HashMap<String, String> params = new HashMap<>();
        // The version code is sent as its decimal text, e.g. 12 becomes "12".
        params.put("version", String.valueOf(versionCode));
        HttpRequests.get(ApiUrls.VERSION_URL, activity, params, new ProgressCallback<BaseResponse<Version>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<Version>> response) {
                Version version = response.body().getData();
                if (version != null){
                    getView().checkAppVersion(version);
                }
            }

            @Override
            public void onError(Response<BaseResponse<Version>> response) {
                super.onError(response);
                // Only a failed check reaches the user as a toast; success is left to
                // checkAppVersion.
                ToastUtils.show(getView(),response.getException().getMessage());
            }
        });
    }
}
