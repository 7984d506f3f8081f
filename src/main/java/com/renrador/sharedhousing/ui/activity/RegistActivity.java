/*
 * Runs a registration form. The verify control sends a code to a checked phone number, and the
 * complete button validates every field before asking RegistPresenter to register.
 * onVerifyCodeSent stores the value delivered with the sent code and starts the countdown on
 * tvVerify. submitRegister later compares the typed code against that stored value. The checks run
 * in a fixed order and stop at the first failure, whose message is handed to FormValidator.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.widget.CountDownTextView;

import presenter.RegistPresenter;

public class RegistActivity extends BasePActivity<RegistPresenter> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_submit_pwd)
    EditText etSubmitPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_verify)
    CountDownTextView tvVerify;

    /**
     * Null until onVerifyCodeSent runs. submitRegister compares the typed code against it.
     */
    private String verifyToken;

    @Override
    protected RegistPresenter createPresenter() {
        return createRegistPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
    }

    protected RegistPresenter createRegistPresenter() {
        return new RegistPresenter();
    }

    @OnClick({R.id.iv_back, R.id.btn_complete, R.id.ll_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_complete:
                submitRegister();
                break;
            case R.id.ll_verify:
                String phone = etPhone.getText().toString().trim();
                // The number is checked first, so a number that fails the check never reaches
                // sendRegistCode.
                if (FormValidator.isInvalidPhone(this, phone, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7"))
                    return;
                presenter.sendRegistCode(phone, this);
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String submitPwd = etSubmitPwd.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();

        // Each FormValidator call returns true when its check fails, which ends the submit. For
        // example, a filled name with an empty password stops at the second check.
        if (FormValidator.isEmpty(this, name, "\u8bf7\u8f93\u5165\u7528\u6237\u540d"))
            return;
        if (FormValidator.isEmpty(this, pwd, "\u8bf7\u8f93\u5165\u5bc6\u7801"))
            return;
        if (FormValidator.isEmpty(this, submitPwd, "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801"))
            return;
        // Both passwords were trimmed above, so "abc " and "abc" count as equal.
        if (FormValidator.isNotEqual(this, pwd, submitPwd, "\u5bc6\u7801\u4e0d\u4e00\u81f4\u8bf7\u91cd\u65b0\u8f93\u5165"))
            return;
        if (FormValidator.isInvalidPhone(this, phone, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7"))
            return;
        if (FormValidator.isEmpty(this, verifyCode, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801"))
            return;
        // The register request is sent only after this match. Before any code has been sent,
        // verifyToken is still null at this point.
        if (FormValidator.isNotEqual(this, verifyToken, verifyCode, "\u9a8c\u8bc1\u7801\u6709\u8bef"))
            return;

        presenter.regist(name, pwd, phone, verifyCode, this);
    }

    public void onVerifyCodeSent(String data) {
        verifyToken = data;
        // The countdown starts here, not on the click, so it runs only once this method is called.
        tvVerify.start();
    }
}
