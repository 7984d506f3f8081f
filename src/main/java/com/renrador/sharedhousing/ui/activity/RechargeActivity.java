/*
 * Takes an amount and one of two payment choices, then asks RechargePresenter to start the
 * matching recharge. Two radio buttons keep payType at "1" or "2", and the recharge click
 * validates the amount before calling rechargeByWechat or rechargeByAlipay. payByAlipay and
 * payByWx pass payment data on to the helper classes. A MessageEvent of type 4 arriving over
 * EventBus closes the screen. The activity registers with EventBus while building its views and
 * unregisters in onDestroy.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.PayStrInfo;
import com.renrador.sharedhousing.entity.WxPayInfo;
import com.renrador.sharedhousing.utils.FormValidator;

import app.pay.AlipayHelper;
import app.pay.WxPayHelper;

import presenter.RechargePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BasePActivity<RechargePresenter> {

    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_zfb)
    RadioButton rbAlipay;
    @BindView(R.id.et_money)
    EditText etMoney;
    //pay type 1 wx 2 zfb
    private String payType = "1";

    @Override
    protected RechargePresenter createPresenter() {
        return createRechargePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy. EventBus delivers events to the
        // @Subscribe method onEvent below.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTitleText("\u4f59\u989d\u5145\u503c");
        // Checked before any listener is attached, so this initial check runs no listener. payType
        // already holds "1" to match.
        rbWx.setChecked(true);
        rbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each listener unchecks the other button. That second callback arrives with
                    // isChecked false and does nothing, so the button checked last decides
                    // payType.
                    rbAlipay.setChecked(false);
                    payType = "1";
                }
            }
        });
        rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbWx.setChecked(false);
                    payType = "2";
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_recharge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                String money = etMoney.getText().toString().trim();
                // isEmpty returns true when the trimmed amount fails its check, and the click
                // stops there. The amount goes on as the trimmed string and is never parsed to a
                // number.
                if (FormValidator.isEmpty(this, money, "\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d"))
                    return;
                // Any payType other than "1" takes the rechargeByAlipay branch.
                if (payType.equals("1")) {
                    presenter.rechargeByWechat(money, this);
                } else {
                    presenter.rechargeByAlipay(money, this);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Only type 4 closes the screen, and other types are ignored. ThreadMode.MAIN makes finish
        // run on the UI thread.
        if (event.type == 4)
            finish();
    }

    protected RechargePresenter createRechargePresenter() {
        return new RechargePresenter();
    }

    public void payByAlipay(PayStrInfo data) {
        // Passes the pay string and order id from data to AlipayHelper, with this activity as the
        // context.
        AlipayHelper.pay(this,true,data.getPayStr(),data.getOrderId());
    }

    public void payByWx(WxPayInfo data) {
        WxPayHelper.pay(this,data,true);
    }
}
