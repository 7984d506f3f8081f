/*
 * Wallet screen showing balance, bank card count, coupon count and points, which MyWalletPresenter
 * loads and delivers to showWalletInfo. Each tap in onClick opens a related screen: trade records,
 * recharge, withdraw, points goods, coupons, or the customer's card list.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.IntentUtils;

import presenter.MyWalletPresenter;

public class MyWalletActivity extends BasePActivity<MyWalletPresenter> {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @Override
    protected MyWalletPresenter createPresenter() {
        return createMyWalletPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Here binding happens inside initViews, still after setContentView, which the view lookup
        // needs.
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        setTitle("我的钱包");
    }

    protected MyWalletPresenter createMyWalletPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the figures each time the screen returns to the front,
        // for example after coming back from recharge or withdraw.
        presenter.loadWalletUserInfo();
    }

    @OnClick({R.id.rl_income_detail, R.id.tv_recharge, R.id.tv_draw, R.id.ll_score, R.id.ll_coupon, R.id.ll_bank_list, R.id.ll_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_income_detail:
                IntentUtils.startActivity(this, TradeRecodeActivity.class); //交易明细
                break;
            case R.id.tv_recharge://充值
                IntentUtils.startActivity(this, RechargeActivity.class);
                break;
            case R.id.tv_draw://提现
                IntentUtils.startActivity(this, WithDrawActivity.class);
                break;
            case R.id.ll_score://积分商城
                IntentUtils.startActivity(this, ScoreGoodActivity.class);
                break;
            case R.id.ll_coupon://优惠券
                IntentUtils.startActivity(this, CouponListActivity.class);
                break;
            case R.id.ll_bank_list: //银行卡列表
                // The card list receives flag "customer".
                IntentUtils.startActivity(this, CardListActivity.class, new String[]{"flag"}, new String[]{"customer"});
                break;
            // ll_balance and rl_income_detail both open the trade record screen.
            case R.id.ll_balance:
                IntentUtils.startActivity(this, TradeRecodeActivity.class); //交易明细
                break;
        }
    }

    /**
     * When these getters return numbers, appending "" turns them into strings; an int passed to
     * setText would instead be read as a string resource id. The card count gets the 张 suffix, so
     * 2 becomes "2张".
     */
    public void showWalletInfo(UserInfo userInfo) {
        tvScore.setText(userInfo.getScores() + "");
        tvBalance.setText(userInfo.getBalance());
        tvCardNum.setText(userInfo.getBankNums() + "张");
        tvCoupon.setText(userInfo.getCouponNums() + "");
    }
}
