/*
 * Profile screen: it shows either the signed-in user's balance, score, avatar, name and counts, or
 * a set of zeroed placeholders. On each onResume it checks for a stored "user_info" object and
 * either asks the presenter to load user details or shows the logged-out state directly.
 * showUserInfo and showLoggedOutState write the same set of views, so each call overwrites
 * whatever the other one showed. Taps on the profile rows go to a single onClick, which opens the
 * matching screen, mostly behind a login check.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.ui.activity.CouponListActivity;
import com.renrador.sharedhousing.ui.activity.CustomerActivity;
import com.renrador.sharedhousing.ui.activity.FavoriteListActivity;
import com.renrador.sharedhousing.ui.activity.LockListActivity;
import com.renrador.sharedhousing.ui.activity.MyWalletActivity;
import com.renrador.sharedhousing.ui.activity.PersonalActivity;
import com.renrador.sharedhousing.ui.activity.ScoreGoodActivity;
import com.renrador.sharedhousing.ui.activity.SettingActivity;
import com.renrador.sharedhousing.ui.activity.ShareActivity;
import com.renrador.sharedhousing.ui.activity.ToSalerActivity;
import com.renrador.sharedhousing.utils.ImageLoader;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.PrefsUtils;

import presenter.MePresenter;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends BaseFragment<MeFragment, MePresenter> {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coupon_count)
    TextView tvCoupon;
    @BindView(R.id.tv_favor_count)
    TextView tvFavor;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.iv_login_bg)
    ImageView ivLoginBg;

    @Override
    protected MePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        // Binds the fields and click targets used by onResume and onClick.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the screen reflects a sign-in or sign-out that happened on
        // another screen.
        UserInfo userInfo = PrefsUtils.getInstance(getActivity())
                .getObject("user_info", UserInfo.class);

        if (userInfo != null) {
            presenter.loadUserInfo();
        } else {
            // With no stored user, the placeholders are shown without asking the presenter.
            showLoggedOutState();
        }
    }

    protected MePresenter newPresenter() {
        return new MePresenter();
    }


    @OnClick({R.id.iv_setting, R.id.ll_share, R.id.ll_comment,
            R.id.ll_favor, R.id.ll_lock, R.id.ll_coupon, R.id.rl_packet,
            R.id.ll_score, R.id.ll_me_head, R.id.ll_to_saler, R.id.rl_customer})
    public void onClick(View view) {
        // Every branch except settings and comment goes through startActivityWithLogin; settings
        // opens directly, and comment only posts an event.
        switch (view.getId()) {
            case R.id.ll_me_head:
                IntentUtils.startActivityWithLogin(getActivity(), PersonalActivity.class);
                break;
            case R.id.ll_coupon:
                IntentUtils.startActivityWithLogin(getActivity(), CouponListActivity.class);
                break;
            case R.id.ll_favor:
                IntentUtils.startActivityWithLogin(getActivity(), FavoriteListActivity.class);
                break;
            case R.id.ll_lock:
                IntentUtils.startActivityWithLogin(getActivity(), LockListActivity.class);
                break;
            case R.id.rl_packet:
                IntentUtils.startActivityWithLogin(getActivity(), MyWalletActivity.class);
                break;
            case R.id.ll_score:
                IntentUtils.startActivityWithLogin(getActivity(), ScoreGoodActivity.class);
                break;
            case R.id.ll_share:
                IntentUtils.startActivityWithLogin(getActivity(), ShareActivity.class);
                break;
            case R.id.iv_setting:
                IntentUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.ll_comment:
                // Posts MessageEvent(6, 0, null) on the default EventBus instead of starting a
                // screen here.
                EventBus.getDefault().post(new MessageEvent(6, 0, null));
                break;
            case R.id.ll_to_saler:
                IntentUtils.startActivityWithLogin(getActivity(), ToSalerActivity.class);
                break;
            case R.id.rl_customer:
                // The customer screen is opened with flag "check".
                IntentUtils.startActivityWithLogin(getActivity(), CustomerActivity.class,
                        new String[]{"flag"}, new String[]{"check"});
                break;
            default:
                break;
        }
    }

    public void showUserInfo(UserInfo userInfo) {
        tvScore.setText(String.valueOf(userInfo.getScores()));
        tvBalance.setText("余额:" + userInfo.getBalance());
        ImageLoader.load(getActivity(), userInfo.getHeadiconUrl(), ivPhoto);
        // TextUtils.isEmpty treats both null and "" as empty, so the account name is used unless a
        // nickname is set.
        if (TextUtils.isEmpty(userInfo.getNicName())) {
            tvName.setText(userInfo.getName());
        } else {
            tvName.setText(userInfo.getNicName());
        }
        tvCoupon.setText(String.valueOf(userInfo.getCouponNums()));
        // Counts are embedded in fixed text; for example, 3 favorites shows as "共有3个收藏".
        tvFavor.setText("共有" + userInfo.getFavoriteNums() + "个收藏");
        tvCustomer.setText("共" + userInfo.getCheckInPersonNums() + "位入住人");
        // Swaps in the logged-in background, undoing the one set by showLoggedOutState.
        ivLoginBg.setImageResource(R.drawable.person_login_bg);
    }


    public void showLoggedOutState() {
        // Resets each text field to zero or a greeting, and the two images to their logged-out
        // drawables, so no data from a previous user stays on screen.
        tvScore.setText(String.valueOf(0));
        tvBalance.setText("余额:0");
        tvName.setText("Hi~ 等你好久了");
        tvCoupon.setText(String.valueOf(0));
        tvFavor.setText("共有0个收藏");
        tvCustomer.setText("共0位入住人");
        //未登录状态
        ivLoginBg.setImageResource(R.drawable.personal_unlogin_bg);
        ivPhoto.setImageResource(R.drawable.icon_un_login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }
}
