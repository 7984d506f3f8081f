/*
 * Shows the user's phone number and whether WeChat and QQ are bound, and lets each one be bound or
 * unbound. Unbinding goes straight to AccountPresenter with the platform code. Binding first runs
 * the UMShare platform login; its result comes back through onActivityResult to authListener,
 * which passes the platform's uid, name and icon URL to the presenter. onBindSuccess and
 * onUnbindSuccess flip the matching label and show a toast.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import presenter.AccountPresenter;

import java.util.Map;

/**
 * Account security: binds or unbinds WeChat ("1") and QQ ("2"), the platform numbers of the
 * third-party login. Binding first asks the platform for the user (UMShareAPI, as LoginActivity).
 */
public class AccountActivity extends BasePActivity<AccountPresenter> {
    /**
     * Platform codes sent to the presenter; stateView and authListener also use them to pick a
     * label or to map a platform.
     */
    private static final String WEIXIN = "1";
    private static final String QQ = "2";

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.tv_qq_state)
    TextView tvQqState;

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        setTitle("账号与安全");
        // The phone number is shown at once from the user held in memory; the binding labels stay
        // as laid out until showBindings is given a user.
        UserInfo userInfo = getMyApp().getUserInfo();
        if (userInfo != null) {
            tvMobile.setText(userInfo.getTel());
        }
        presenter.loadUserInfo(this);
    }

    /**
     * The backend sends each binding as "1" (bound) or "0".
     */
    public void showBindings(UserInfo userInfo) {
        // Only "1" counts as bound; null, "0" or any other value shows 未绑定.
        tvWxState.setText("1".equals(userInfo.getBindWx()) ? "已绑定" : "未绑定");
        tvQqState.setText("1".equals(userInfo.getBindQq()) ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.tv_bind_wx, R.id.tv_unbind_wx, R.id.tv_bind_qq, R.id.tv_unbind_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_wx:
                // Nothing is sent to the backend here; the bind request is sent from
                // authListener.onComplete once the platform returns the user.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_unbind_wx:
                presenter.unbindThirdParty(WEIXIN, this);
                break;
            case R.id.tv_bind_qq:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_unbind_qq:
                presenter.unbindThirdParty(QQ, this);
                break;
            default:
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                // Any platform other than QQ is sent with WeChat's code "1"; a null data map ends
                // the flow with no message.
                presenter.bindThirdParty(platform == SHARE_MEDIA.QQ ? QQ : WEIXIN,
                        data.get("uid"), data.get("name"), data.get("iconurl"), AccountActivity.this);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show(AccountActivity.this, "授权失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show(AccountActivity.this, "授权取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the platform's login screen to the SDK, which is how authListener
        // receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onBindSuccess(String platform) {
        stateView(platform).setText("已绑定");
        ToastUtils.show(this, "绑定成功");
    }

    public void onUnbindSuccess(String platform) {
        stateView(platform).setText("未绑定");
        ToastUtils.show(this, "解绑成功");
    }

    /**
     * Any code other than "2" picks the WeChat label, so an unknown code would update WeChat's
     * state.
     */
    private TextView stateView(String platform) {
        return QQ.equals(platform) ? tvQqState : tvWxState;
    }
}
