/*
 * Collects feedback text and a contact number, prefilled with the user's phone when user info
 * exists, and passes both to FeedbackPresenter.submitFeedback when the right-hand text is tapped.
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

import presenter.FeedbackPresenter;

/**
 * Sends feedback text with a contact number (filled with the user's phone when logged in).
 */
public class FeedBackActivity extends BasePActivity<FeedbackPresenter> {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle("意见反馈");
        setRightText("提交");
        // When there is no user info, the phone field stays as the layout left it.
        UserInfo userInfo = getMyApp().getUserInfo();
        if (userInfo != null) {
            etPhone.setText(userInfo.getTel());
        }
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        String content = etContent.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Only the content is required; an empty phone, for example when no user info was present
        // and nothing was typed, is still sent as an empty string.
        if (FormValidator.isEmpty(this, content, "请输入反馈内容")) {
            return;
        }
        presenter.submitFeedback(content, phone, this);
    }
}
