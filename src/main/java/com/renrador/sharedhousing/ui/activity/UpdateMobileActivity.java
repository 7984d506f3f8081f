/*
 * Lets the user either bind a phone number after a third-party login or change the current number,
 * depending on the "flag" extra. Both modes share the same form. Tapping ll_verify requests a code
 * for the entered number, and startCountDown runs the countdown on the verify button. submitMobile
 * validates number and code, then hands them either to loginByThirdParty, with the stored
 * third-party data and platform, or to updateMobile.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.widget.CountDownTextView;

import presenter.UpdateMobilePresenter;

public class UpdateMobileActivity extends BasePActivity<UpdateMobilePresenter> {

    @BindView(R.id.et_new_mobile)
    TextView etNewMobile;
    @BindView(R.id.et_verify)
    TextView etVerify;
    @BindView(R.id.tv_verify)
    CountDownTextView tvVerify;
    /**
     * Mode switch; only "third_login" selects the binding flow.
     */
    private String flag;
    /**
     * thirdPartyData and platform are filled only in third-login mode, from the "data" and
     * "paltform" extras, and passed unchanged to loginByThirdParty.
     */
    private String thirdPartyData;
    private String platform;

    @Override
    protected UpdateMobilePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        flag = getIntent().getStringExtra("flag");
        // Only the title and right-hand text differ between modes; both share one layout.
        if ("third_login".equals(flag)) {
            setTitle("绑定手机号");
            setRightText("绑定");
            thirdPartyData = getIntent().getStringExtra("data");
            platform = getIntent().getStringExtra("paltform");
        } else {
            setTitle("修改手机号码");
            setRightText("确认修改");
        }
    }

    protected UpdateMobilePresenter newPresenter() {
        return new UpdateMobilePresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                submitMobile();
                break;
            case R.id.ll_verify:
                // Only emptiness is checked here; the full phone format check runs in
                // submitMobile.
                String newMobile = etNewMobile.getText().toString().trim();
                if (FormValidator.isEmpty(UpdateMobileActivity.this, newMobile, "请输入正确的手机号")) {
                    return;
                }
                // The countdown does not start here; it starts only when startCountDown is called.
                presenter.sendVerifyCode(newMobile, this);
                break;
            default:
                break;
        }
    }

    private void submitMobile() {
        String newMobile = etNewMobile.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();
        // isInvalidPhone returns true on failure, ending submission.
        if (FormValidator.isInvalidPhone(UpdateMobileActivity.this, newMobile, "请输入正确的手机号")) {
            return;
        }
        if (FormValidator.isEmpty(UpdateMobileActivity.this, verifyCode, "请输入验证码")) {
            return;
        }

        // As in initData, a null flag takes the change-number branch.
        if ("third_login".equals(flag)) {
            presenter.loginByThirdParty(thirdPartyData, newMobile, verifyCode, platform, this);
        } else {
            presenter.updateMobile(newMobile, verifyCode, this);
        }
    }

    /**
     * Starts the countdown on the verify button; onClick never calls it itself.
     */
    public void startCountDown() {
        tvVerify.start();
    }
}
