/*
 * Asks the server whether a newer app build exists. checkVersion reads the installed version code,
 * sends it as the version query parameter and hands any returned Version to the attached
 * AboutActivity so it can show an update prompt.
 */
package presenter;

import android.app.Activity;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.Version;
import com.renrador.sharedhousing.ui.activity.AboutActivity;
import com.renrador.sharedhousing.utils.AppUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class AboutPresenter extends BasePresenter<AboutActivity> {
    public void checkVersion(Activity activity) {
        //获取版本号
        int version = AppUtils.getVersionCode(activity);
        //检查更新接口请求
        Map<String, String> params = new HashMap<>();
        // The int version code is sent as its decimal string through concatenation, e.g. 42
        // becomes "42".
        params.put("version", version + "");
        HttpRequests.get(ApiUrls.VERSION_URL, activity, params, new ProgressCallback<BaseResponse<Version>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<Version>> response) {
                //获取版本更新实体
                Version versionInfo = response.body().getData();
                // A null data field means there is nothing to offer, so neither a prompt nor a
                // toast appears.
                if (null != versionInfo) {
                    //显示更新提示
                    getView().showVersionUpdate(versionInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<Version>> response) {
                super.onError(response);
                // Failures are reported as a toast of the exception message, after super.onError
                // has done the callback's own error handling.
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }
}
