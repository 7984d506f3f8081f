/*
 * Lets the user set or change the wallet payment password after confirming with a verification
 * code requested for the phone number on file. The title depends on whether a wallet password
 * exists. A click on tv_verify asks the presenter to send the code, and the right-hand "完成" action
 * checks the three inputs before handing them to the presenter.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.widget.CountDownTextView;

import presenter.PayPwdPresenter;

public class PayPwdActivity extends BasePActivity<PayPwdPresenter> {
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_submit)
    EditText etSubmit;
    @BindView(R.id.tv_verify)
    CountDownTextView tvVerify;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        initView();
    }

    @Override
    protected PayPwdPresenter createPresenter() {
        return new PayPwdPresenter();
    }

    private void initView(){
        // Bound before any field is used below; setContentView has already run in onCreate.
        ButterKnife.bind(this);
        // "0" means there is no wallet password yet, the same test PayActivity makes before
        // opening this screen.
        if (getMyApp().getUserInfo().getHasWalletPwd().equals("0")){
            setTitle("设置支付密码");
        }else {
            setTitle("修改支付密码");
        }
        setRightText("完成");

        tvMobile.setText(getMyApp().getUserInfo().getTel());
    }

    @OnClick({R.id.iv_back,R.id.tv_verify,R.id.tv_right})
    public void  onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify:
                // The number sent is the one displayed, which initView read from the user info.
                String mobile=tvMobile.getText().toString().trim();
                presenter.sendVerifyCode(mobile,this);
                break;
            case R.id.tv_right:
                submit();
                break;
        }
    }

    private void submit(){
        String pwd=etPwd.getText().toString().trim();
        String verifyCode=etVerify.getText().toString().trim();
        String submitPwd=etSubmit.getText().toString().trim();
        // Checks run in this order and the first one that fails returns, so only one message is
        // raised per tap. For example, an empty code stops the submit before the passwords are
        // looked at.
        if (FormValidator.isEmpty(this,verifyCode,"请输入验证码")){
            return;
        }
        if (FormValidator.isEmpty(this,pwd,"请输入密码")){
            return;
        }
        if (FormValidator.isEmpty(this,submitPwd,"请确认密码")){
            return;
        }
        if (FormValidator.isNotEqual(this,pwd,submitPwd,"密码不一致")){
            return;
        }
        // The confirmation is only used in the comparison above; just the code and the first
        // password are sent.
        presenter.setWalletPwd(verifyCode,pwd,this);
    }

    public void startCountDown(){
        tvVerify.start();
    }
}
