/*
 * Shows an order's payment screen and starts payment through WeChat, Alipay or the wallet balance.
 * initView reads the order from the launching Intent, fills the hotel and price views, asks the
 * presenter for the balance and runs a countdown on the minute and second views from pay_end. The
 * three radio buttons keep payType in step through onCheckedChanged, and a click on the bottom bar
 * dispatches on payType. The activity is registered on EventBus from initView until onDestroy, and
 * a type 4 MessageEvent closes it and opens the order detail screen.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.CountDownListener;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.BalanceInfo;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.OnFinishInputListener;
import com.renrador.sharedhousing.widget.PayPwdDialog;

import presenter.PayPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BasePActivity<PayPresenter> implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_zfb)
    RadioButton rbAlipay;
    @BindView(R.id.rb_balance)
    RadioButton rbBalance;

    @BindView(R.id.tv_hotel)
    TextView mTvHotel;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_s)
    TextView mTvSecond;

    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    // payType: "1" WeChat, "2" Alipay, "3" wallet balance
    private String orderId,payEnd,payType="1",flag;
    /**
     * Rebuilt on each wallet payment attempt, so showPwdPopup replaces any earlier instance.
     */
    private PayPwdDialog payPwdPopup;
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    private void initView(){
        EventBus.getDefault().register(this);

        setTitle("支付订单");
        // The button is checked before the listeners are attached, so no callback fires here; the
        // default payType "1" already matches it.
        rbWx.setChecked(true);
        rbWx.setOnCheckedChangeListener(this);
        rbAlipay.setOnCheckedChangeListener(this);
        rbBalance.setOnCheckedChangeListener(this);

        orderId=getIntent().getStringExtra("order_id");
        String orderPrice=getIntent().getStringExtra("order_price");
        String dayCount=getIntent().getStringExtra("total_day");
        String title=getIntent().getStringExtra("hotel_name");
        payEnd=getIntent().getStringExtra("pay_end");
        flag=getIntent().getStringExtra("flag");

        mTvHotel.setText(title+"入住"+dayCount+"晚");
        mTvPrice.setText(orderPrice);
        mTvPayPrice.setText(orderPrice);

        presenter.loadBalance();

        // pay_end must hold a decimal long. If the extra is missing or not numeric, Long.valueOf
        // throws and onCreate fails.
        final Long time=Long.valueOf(payEnd);

        CommonUtils.startCountDown(time, mTvMinute, mTvSecond, new CountDownListener() {
            @Override
            public void onFinish() {
                // nothing to do when the countdown ends
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_bottom})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_bottom:
                // Only "2" and "3" are tested, so any other payType, including the default "1",
                // goes to WeChat.
                if ("2".equals(payType)){
                    presenter.payByAlipay(orderId,this);
                }else if ("3".equals(payType)){
                    // A user with no wallet password ("0") is sent to set one first and no payment
                    // starts; they must press the bar again after coming back.
                    if (getMyApp().getUserInfo().getHasWalletPwd().equals("0")){
                        IntentUtils.startActivity(this,PayPwdActivity.class);
                    }else {
                        showPwdPopup();
                    }
                } else {
                    presenter.payByWechat(orderId,this);
                }
                break;
        }
    }

    public void showPwdPopup() {
        payPwdPopup = new PayPwdDialog(this);
        payPwdPopup.showAtLocation((View) findViewById(R.id.rl_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        payPwdPopup.getPasswordView().setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinishInput(String pwd) {
                // The dialog is dismissed first, and then the entered password is handed to the
                // presenter together with the order id.
                payPwdPopup.dismiss();
                presenter.payByWallet(orderId,pwd,PayActivity.this);
            }
        });
    }

    /**
     * The three buttons are unchecked by hand here so that they act as one exclusive choice.
     * Unchecking the others calls this method again with checked false, which changes nothing. For
     * example, picking Alipay clears WeChat and balance and sets payType to "2".
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Log.e("","");
        if (compoundButton==rbWx){
            if (checked){
                rbAlipay.setChecked(false);
                rbBalance.setChecked(false);
                payType="1";
            }
        }else if (compoundButton==rbAlipay){
            if (checked){
                rbWx.setChecked(false);
                rbBalance.setChecked(false);
                payType="2";
            }
        }else {
            if (checked){
                rbWx.setChecked(false);
                rbAlipay.setChecked(false);
                payType="3";
            }
        }
    }

    public void showBalance(BalanceInfo balanceInfo) {
        // The balance is kept as the raw string and shown inside the "(账户余额￥...)" label.
        balance=balanceInfo.getBalance();
        mTvBalance.setText("(账户余额￥"+balanceInfo.getBalance()+")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 4 is handled and other events are ignored. finish() only schedules the close,
        // so the toast and the new activity still start from this context.
        if (event.type==4){
            finish();
            ToastUtils.show(this,"支付成功");
            Intent intent=new Intent(this,OrderDetailActivity.class);
            intent.putExtra("order_id",orderId);
            startActivity(intent);

        }

    }
}
