/*
 * Adds a new resident or edits an existing one, depending on the "flag" extra. In add mode the
 * verify row is hidden and the form starts blank. Otherwise the customer_id extra is loaded
 * through the presenter and fillCustomerInfo fills the form. Submitting validates name, ID number
 * and phone, then calls addResident or updateResident; the edit path also requires that
 * fillCustomerInfo has stored a record first.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CustomerInfo;
import com.renrador.sharedhousing.utils.FormValidator;

import presenter.UpdateCustomerPresenter;

public class UpdateCustomerActivity extends BasePActivity<UpdateCustomerPresenter> {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_verify)
    LinearLayout llVerify;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Mode switch read once in initView; "add_customer" selects add mode and any other value
     * selects edit mode.
     */
    private String flag;
    /**
     * Set only in edit mode and sent with the update.
     */
    private String customerId;
    /**
     * Stored by fillCustomerInfo; its presence gates the edit submission.
     */
    private CustomerInfo customerInfo;

    @Override
    protected UpdateCustomerPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_customer);
        ButterKnife.bind(this);
        initView();
    }

    protected UpdateCustomerPresenter newPresenter() {
        return new UpdateCustomerPresenter();
    }

    private void initView() {
        // The right-hand text acts as the submit button in both modes, so it is always shown.
        mTvRight.setVisibility(View.VISIBLE);
        flag = getIntent().getStringExtra("flag");
        if (flag.equals("add_customer")) {
            setTitle("添加入住人");
            mTvRight.setText("确认添加");
            llVerify.setVisibility(View.GONE);
        } else {
            setTitle("编辑入住人");
            mTvRight.setText("确认修改");
            customerId = getIntent().getStringExtra("customer_id");
            presenter.loadCustomerInfo(customerId, this);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                submitInfo();
                break;
            default:
                break;
        }
    }

    private void submitInfo() {
        // All three fields are required, and the checks stop at the first one that returns true.
        String customerName = mEtName.getText().toString().trim();
        String idNumber = mEtId.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (FormValidator.isEmpty(UpdateCustomerActivity.this, customerName, "请输入真实姓名")) {
            return;
        }
        if (FormValidator.isEmpty(UpdateCustomerActivity.this, idNumber, "请输入身份证号")) {
            return;
        }
        // isInvalidPhone also returns true on failure.
        if (FormValidator.isInvalidPhone(UpdateCustomerActivity.this, mobile, "请输入正确的手机号")) {
            return;
        }
        if (flag.equals("add_customer")) {
            presenter.addResident(customerName, idNumber, mobile, this);
        } else {
            // Blocks an edit submitted before a record has been stored, such as a tap that comes
            // before loading finishes.
            if (FormValidator.isEmpty(UpdateCustomerActivity.this, customerInfo, "信息异常")) {
                return;
            }
            // The update is keyed by customerId from the intent, not by any value inside
            // customerInfo.
            presenter.updateResident(customerName, idNumber, mobile, customerId, this);
        }
    }

    /**
     * 填充租客信息
     */
    public void fillCustomerInfo(CustomerInfo customerInfo) {
        // Stored first so the edit-mode check in submitInfo passes once this has run.
        this.customerInfo = customerInfo;
        // Fields are only overwritten when the record has a non-empty value, so a blank value
        // leaves what the form already holds.
        if(!TextUtils.isEmpty(customerInfo.getTel())) {
            etMobile.setText(customerInfo.getTel());
        }
        if (!TextUtils.isEmpty(customerInfo.getTrueName())) {
            mEtName.setText(customerInfo.getTrueName());
        }
        if (!TextUtils.isEmpty(customerInfo.getIdNumber())) {
            mEtId.setText(customerInfo.getIdNumberTrue());
        }
    }



}
