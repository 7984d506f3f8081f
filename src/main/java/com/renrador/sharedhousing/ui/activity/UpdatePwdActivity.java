/*
 * Collects a phone number, an SMS code and a new password typed twice, and passes them to
 * UpdatePwdPresenter. The verify row checks only the number before asking the presenter to send a
 * code, and the presenter calls back startCountDown once the code is sent. The top-bar right text
 * runs every check in order before updatePassword. Each FormValidator check returns true on
 * failure and is given the message for that failure.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.widget.CountDownTextView;

import presenter.UpdatePwdPresenter;

/**
 * Sets a new password with an SMS code: flag "find_pwd" (forgotten, from LoginActivity) or
 * "update_pwd" (from SettingActivity, the number filled in). On success the presenter logs out
 * and returns to TabActivity.
 */
public class UpdatePwdActivity extends BasePActivity<UpdatePwdPresenter> {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify)
    CountDownTextView tvVerify;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_submit_pwd)
    EditText etSubmitPwd;

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Any other flag, or none at all, is handled as a password change and fills in the stored
        // user's number when a user is present.
        if ("find_pwd".equals(getIntent().getStringExtra("flag"))) {
            setTitle("找回密码");
        } else {
            setTitle("修改密码");
            UserInfo userInfo = getMyApp().getUserInfo();
            if (userInfo != null) {
                etMobile.setText(userInfo.getTel());
            }
        }
        // This right-hand text in the top bar is the submit button, wired to onClick as tv_right.
        setRightText("完成");
    }

    @OnClick({R.id.ll_verify, R.id.tv_right})
    public void onClick(View view) {
        // Read and trimmed once here, because both buttons need the number.
        String tel = etMobile.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_verify:
                if (FormValidator.isInvalidPhone(this, tel, "请输入正确的手机号")) {
                    return;
                }
                presenter.sendVerifyCode(tel, this);
                break;
            case R.id.tv_right:
                submit(tel);
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure, in the order number, code, new password, match; with a
     * valid number and an empty code, the password checks are never reached. Only the first
     * password is checked for emptiness, and the second must equal it.
     */
    private void submit(String tel) {
        String verify = etVerify.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String submitPwd = etSubmitPwd.getText().toString().trim();
        if (FormValidator.isInvalidPhone(this, tel, "请输入正确的手机号")) {
            return;
        }
        if (FormValidator.isEmpty(this, verify, "请输入验证码")) {
            return;
        }
        if (FormValidator.isEmpty(this, pwd, "请输入新密码")) {
            return;
        }
        if (FormValidator.isNotEqual(this, pwd, submitPwd, "密码不一致请重新输入")) {
            return;
        }
        presenter.updatePassword(tel, verify, pwd, this);
    }

    /**
     * Called by the presenter once the code is sent.
     */
    public void startCountDown() {
        tvVerify.start();
    }
}
