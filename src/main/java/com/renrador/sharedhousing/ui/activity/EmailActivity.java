/*
 * Edits the account's e-mail. The field starts with the address from the app's user info when
 * there is one, and tapping the right-hand text checks the input and passes it to
 * EmailPresenter.addEmail.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.ToastUtils;

import presenter.EmailPresenter;

/**
 * Adds or changes the account's e-mail address. The presenter stores it in the user info and
 * closes the screen.
 */
public class EmailActivity extends BasePActivity<EmailPresenter> {
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    protected EmailPresenter createPresenter() {
        return new EmailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ButterKnife.bind(this);
        setTitle("绑定邮箱");
        setRightText("完成");
        UserInfo userInfo = getMyApp().getUserInfo();
        if (userInfo != null) {
            etEmail.setText(userInfo.getEmail());
        }
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        String email = etEmail.getText().toString().trim();
        if (FormValidator.isEmpty(this, email, "请输入邮箱")) {
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.show(this, "请输入正确的邮箱");
            return;
        }
        presenter.addEmail(email, this);
    }
}
