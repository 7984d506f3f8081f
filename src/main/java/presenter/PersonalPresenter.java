/*
 * Backs the personal-profile screen. loadUserInfo fetches the current profile for display,
 * loadQiniuToken fetches an upload token and passes it to the view's uploadPhoto, and saveUserInfo
 * posts the edited fields back. A successful save closes the activity, while a refused one keeps
 * it open with the server's message.
 */
package presenter;

import android.app.Activity;
import android.widget.Toast;

import com.renrador.sharedhousing.entity.BaseResponse;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.PersonalActivity;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import app.callback.ProgressCallback;
import app.config.ApiUrls;
import app.network.HttpRequests;

import java.util.HashMap;
import java.util.Map;

public class PersonalPresenter extends BasePresenter<PersonalActivity> {
    /**加载用户信息
     */
    public void loadUserInfo(Activity activity) {

        // GET with no parameters. The profile shown comes entirely from the response data.
        HttpRequests.get(ApiUrls.GET_USER_INFO_URL, this, null, new ProgressCallback<BaseResponse<UserInfo>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<UserInfo>> response) {
                UserInfo userInfo = response.body().getData();
                if (null != userInfo) {
                    getView().showUserInfo(userInfo);
                }
            }

            @Override
            public void onError(Response<BaseResponse<UserInfo>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * Requests the token by POST with no body parameters. Unlike the other two calls here, its
     * ProgressCallback is built with only the activity argument.
     */
    public void loadQiniuToken(Activity activity) {
        HttpRequests.post(ApiUrls.GET_QINIU_TOKEN_URL, this, null, new ProgressCallback<BaseResponse<QiniuToken>>(activity) {
            @Override
            public void onSuccess(Response<BaseResponse<QiniuToken>> response) {
                QiniuToken qiniuToken = response.body().getData();
                if (null != qiniuToken) {
                    // A null token means uploadPhoto is never called and no message is shown.
                    getView().uploadPhoto(qiniuToken);
                }
            }

            @Override
            public void onError(Response<BaseResponse<QiniuToken>> response) {
                super.onError(response);
                ToastUtils.show(getView(), response.getException().getMessage());
            }
        });
    }

    /**
     * 保存用户信息
     * @param realname 真实名称
     * @param idcard 身份证号
     * @param passport 护照号
     * @param gender 性别
     * @param nation 民族id
     * @param birth 生日
     * @param blood 血型
     * @param education 学历
     * @param occupation 工作
     * @param nickname 昵称
     * @param avatar 头像Url
     * @param activity 上下文
     */
    public void saveUserInfo(String realname, String idcard, String passport, String gender, String nation, String birth, String blood, String education, String occupation, String nickname, String avatar, Activity activity) {
        Map<String, Object> params = new HashMap<>();
        // Form fields are renamed to the server's keys, e.g. idcard becomes certNum, occupation
        // becomes comps and nickname becomes nicName. These keys must match the server exactly.
        params.put("name", realname);
        params.put("certNum", idcard);
        params.put("passportNum", passport);
        // Only the exact string 男 maps to "M". Every other value, null included, is sent as "F".
        if ("男".equals(gender)) {
            params.put("sex", "M");
        } else {
            params.put("sex", "F");
        }
        params.put("nation_id", nation);
        params.put("birthDate", birth);
        params.put("bloodType", blood);
        params.put("education", education);
        params.put("comps", occupation);
        params.put("nicName", nickname);
        params.put("headiconUrl", avatar);

        HttpRequests.post(ApiUrls.ADD_USER_INFO_URL, getView(), params, new ProgressCallback<BaseResponse>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // Success closes the screen before the toast appears. Both outcomes here use
                // Toast.makeText directly rather than ToastUtils, and a refusal shows the server's
                // errms.
                if (response.body().getErrcode() == 0) {
                    getView().finish();
                    Toast.makeText(getView(), "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getView(), response.body().getErrms(), Toast.LENGTH_SHORT).show();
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
