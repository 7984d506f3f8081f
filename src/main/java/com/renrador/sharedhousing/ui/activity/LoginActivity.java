/*
 * Login screen that takes a phone number plus either a password or an SMS code, or a WeChat/QQ
 * authorization, and hands each to LoginPresenter. Taps on the bound controls arrive in onClick,
 * which opens another screen, toggles loginMode, or calls the presenter. loginMode is switched by
 * tv_msg and decides both how et_pwd behaves and which presenter call login() makes. Third-party
 * login goes through the Umeng SDK: its result returns via onActivityResult into authListener,
 * which forwards the uid, name and icon URL.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.CountDownTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import presenter.LoginPresenter;

import java.util.Map;

public class LoginActivity extends BasePActivity<LoginPresenter> {

    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_verify)
    CountDownTextView tvVerify;

    /**
     * Code that login() requires the typed code to equal in mode 1; it is public and is not
     * assigned within this class.
     */
    public String verifyCode;

    /**
     * Starts at 0, so the screen opens in password mode; only the tv_msg branch of onClick flips
     * it.
     */
    private int loginMode = 0; //0 表示使用密码登陆 1：表示使用验证码登陆

    @Override
    protected LoginPresenter createPresenter() {
        // Delegates to an overridable factory so a subclass can supply a different presenter.
        return createLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initViews();
    }


    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }


    private void initViews() {
    }


    /**
     * All eight listed ids are routed here; an id not matched by the switch does nothing.
     */
    @OnClick({R.id.tv_regist, R.id.tv_login, R.id.ll_verify, R.id.tv_msg, R.id.iv_back,
            R.id.ll_wx, R.id.ll_qq, R.id.find_pwd})
    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tv_regist:
                IntentUtils.startActivity(LoginActivity.this, RegistActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_verify:
                phone = etPhone.getText().toString().trim();
                // Only emptiness is checked here, unlike login(), which runs the full phone check.
                if (FormValidator.isEmpty(this, phone, "请输入正确的手机号")) return;
                presenter.sendVerifyCode(phone, this);
                break;
            case R.id.tv_msg:
                // Switching to code mode shows the code row and makes the field plain text;
                // switching back hides the row and restores masked password input.
                if (loginMode == 0) {
                    llVerify.setVisibility(View.VISIBLE);
                    tvMsg.setText("帐号登录");
                    etPwd.setHint("验证码");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    loginMode = 1;
                } else {
                    llVerify.setVisibility(View.GONE);
                    tvMsg.setText("短信登录");
                    etPwd.setHint("密码");
                    loginMode = 0;
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Clearing the field keeps a typed password from being submitted as a code, or the
                // reverse.
                etPwd.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                // Asks Umeng for the WeChat profile; the outcome arrives asynchronously in
                // authListener.
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.ll_qq:
                UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.find_pwd:
                IntentUtils.startActivity(this, UpdatePwdActivity.class, new String[]{"flag"}, new String[]{"find_pwd"});
                break;
        }
    }


    /**
     * Turns a finished Umeng authorization into a presenter login. QQ is sent as type 2 and any
     * other platform as 1; only WeChat reaches that branch from this screen. A null data map is
     * ignored without feedback.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                String uid = data.get("uid");
                String name = data.get("name");
                String iconUrl = data.get("iconurl");
                if (platform == SHARE_MEDIA.QQ) {
                    presenter.loginThirdParty(uid, name, iconUrl, 2, LoginActivity.this);
                } else {
                    presenter.loginThirdParty(uid, name, iconUrl, 1, LoginActivity.this);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show(LoginActivity.this, "登录失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show(LoginActivity.this, "登录取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK finish the QQ/WeChat authorization and invoke
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates in order, stopping at the first failure: the phone first, then the second field
     * according to loginMode. Example: in mode 1, typing "1234" while verifyCode holds "5678"
     * stops at isNotEqual, and no request is sent.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        //1.检查手机号合法性
        if (FormValidator.isInvalidPhone(this, phone, "请输入正确的手机号")) return;
        //2.检查密码合法性
        if (loginMode == 0) {
            if (FormValidator.isEmpty(this, password, "请输入密码")) return;
            presenter.loginWithPassword(phone, password, this);
        } else {
            if (FormValidator.isEmpty(this, password, "请输入验证码")) return;
            if (FormValidator.isNotEqual(this, password, verifyCode, "请输入正确的验证码"))
                return;
            presenter.loginWithVerify(phone, password, this);
        }
    }


    /**
     * Starts tvVerify's countdown; it is public so code outside this class can trigger it.
     */
    public void startCountDown() {
        tvVerify.start();
    }
}
