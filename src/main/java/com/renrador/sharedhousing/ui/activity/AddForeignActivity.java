/*
 * Runs a form for a guest identified by passport, either a new guest or one loaded for editing. In
 * edit mode, initView asks TenantFormPresenter to load the guest, and showCustomerInfo fills the
 * fields and keeps the result. The country comes back from NationActivity through
 * onActivityResult, and sex and birthday come from PickerDialog. submitInfo validates in a fixed
 * order, then calls updateTenant or addTenant; updateTenant is called only once a guest has
 * loaded.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.CustomerInfo;
import com.renrador.sharedhousing.utils.DateUtils;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.PickerDialog;
import com.renrador.sharedhousing.utils.ToastUtils;

import app.config.FilterOptions;

import presenter.TenantFormPresenter;

import java.util.Date;

/**
 * Adds (flag "add_customer") or edits (flag "update_customer" with "customer_id") a guest who
 * travels on a passport: name, country (picked in NationActivity), sex, birthday, passport and
 * phone.
 */
public class AddForeignActivity extends BasePActivity<TenantFormPresenter> {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_hz)
    EditText etHz;
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * "update_customer" selects edit mode; any other value, null included, means adding.
     */
    private String flag;
    private String customerId;
    /**
     * Set by showCustomerInfo; in edit mode, submitInfo refuses to send while it is null.
     */
    private CustomerInfo customerInfo;
    /**
     * The country's id, taken from NationActivity or from the loaded guest; the form sends this
     * id, while tvArea only shows the name.
     */
    private String nationId;
    /**
     * Epoch milliseconds of the birthday; 0 until picked or loaded.
     */
    private long birthday;

    @Override
    protected TenantFormPresenter createPresenter() {
        return new TenantFormPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_foreign);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        flag = getIntent().getStringExtra("flag");
        if ("update_customer".equals(flag)) {
            setTitle("编辑入住人");
            setRightText("确认修改");
            customerId = getIntent().getStringExtra("customer_id");
            // Until showCustomerInfo receives a guest, the fields stay blank and submitting in
            // edit mode is blocked.
            presenter.loadTenant(customerId, this);
        } else {
            setTitle("添加入住人");
            setRightText("确认添加");
        }
    }

    @OnClick({R.id.ll_city, R.id.ll_sex, R.id.rl_birthday, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                // NationActivity answers with result code 1 and the CityMode under "data".
                startActivityForResult(new Intent(this, NationActivity.class), 0);
                break;
            case R.id.ll_sex:
                PickerDialog.showOptions(this, "性别", FilterOptions.getGenders(), new PickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int options1, int options2, int options3) {
                        // Only the first index is used, and it picks from the same
                        // FilterOptions.getGenders() list that fed the dialog.
                        tvSex.setText(String.valueOf(FilterOptions.getGenders().get(options1)));
                    }
                });
                break;
            case R.id.rl_birthday:
                PickerDialog.showDate(this, new PickerDialog.DatePickerListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Keeps the picked day as epoch milliseconds for the request and shows it
                        // formatted; this also replaces the 0 that submitInfo treats as unpicked.
                        birthday = date.getTime();
                        tvBirthday.setText(DateUtils.formatDate(date));
                    }
                });
                break;
            case R.id.tv_right:
                submitInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is accepted, whatever the request code; a cancelled pick
        // leaves the previous country in place.
        if (resultCode == 1 && data != null) {
            CityMode cityMode = (CityMode) data.getSerializableExtra("data");
            nationId = cityMode.getNation_id();
            tvArea.setText(cityMode.getName());
        }
    }

    private void submitInfo() {
        String name = etName.getText().toString().trim();
        // Sex is read back from the label, so it is sent as the shown text 男 or 女, not as M or F.
        String sex = tvSex.getText().toString().trim();
        String passport = etHz.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        // Checks run in the order name, country, sex, birthday, passport, phone, and stop at the
        // first failure, so one message shows per tap.
        if (FormValidator.isEmpty(this, name, "请输入真实姓名")) {
            return;
        }
        if (FormValidator.isEmpty(this, nationId, "请选择国家或地区")) {
            return;
        }
        if (FormValidator.isEmpty(this, sex, "请选择性别")) {
            return;
        }
        // Birthday has no text to test; 0 means nothing was picked or loaded.
        if (birthday == 0) {
            ToastUtils.show(this, "请选择出生日期");
            return;
        }
        if (FormValidator.isEmpty(this, passport, "请输入护照号")) {
            return;
        }
        if (FormValidator.isInvalidPhone(this, mobile, "请输入正确的手机号")) {
            return;
        }
        if ("update_customer".equals(flag)) {
            // Blocks an update when the guest failed to load, since showCustomerInfo stores even a
            // null result.
            if (FormValidator.isEmpty(this, customerInfo, "信息异常")) {
                return;
            }
            presenter.updateTenant(customerId, name, nationId, sex, birthday, passport, mobile, this);
        } else {
            presenter.addTenant(name, nationId, sex, birthday, passport, mobile, this);
        }
    }

    /**
     * Fills the form with the loaded guest. Sex may arrive as "M"/"F" or as "男"/"女".
     */
    public void showCustomerInfo(CustomerInfo info) {
        customerInfo = info;
        if (info == null) {
            return;
        }
        etName.setText(info.getTrueName());
        etMobile.setText(info.getTel());
        etHz.setText(info.getPassportNum());
        nationId = info.getNationId();
        tvArea.setText(info.getNationName());
        // For example, "M" or "男" shows 男; "F", "女" or any other non-empty value shows 女; null or
        // empty leaves the label untouched.
        if ("M".equals(info.getSex()) || "男".equals(info.getSex())) {
            tvSex.setText("男");
        } else if (!TextUtils.isEmpty(info.getSex())) {
            tvSex.setText("女");
        }
        // A loaded birthday of 0 is treated like no birthday: the label stays empty and submitting
        // asks for a date.
        birthday = info.getBirthday();
        if (birthday != 0) {
            tvBirthday.setText(DateUtils.formatDate(birthday));
        }
    }
}
