/*
 * Shows the settings as six rows rebuilt in onResume from the app's login state and user info,
 * plus a logout button shown only when logged in. A row tap goes to openRow, which maps the
 * position through the ROW_ constants to the screen to open, so the constants must follow the
 * order in which onResume adds the rows. No presenter is used: createPresenter returns null, which
 * the base class skips.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.AggregatedAdapter;
import com.renrador.sharedhousing.entity.AggregatedInfo;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.manager.UserManager;
import com.renrador.sharedhousing.utils.AppUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings hub: account security, phone number, password, e-mail (these need a login), feedback,
 * about, and logging out (shown only when logged in). The rows are rebuilt on resume, so changed
 * values show.
 */
public class SettingActivity extends BasePActivity {
    /**
     * Positions of the rows as onResume adds them; inserting or reordering a row there without
     * changing these opens the wrong screen.
     */
    private static final int ROW_ACCOUNT = 0;
    private static final int ROW_MOBILE = 1;
    private static final int ROW_PWD = 2;
    private static final int ROW_EMAIL = 3;
    private static final int ROW_FEEDBACK = 4;
    private static final int ROW_ABOUT = 5;

    @BindView(R.id.rv_setting)
    RecyclerView rvSetting;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private AggregatedAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("设置");
        // Created empty; onResume fills it each time the screen shows.
        adapter = new AggregatedAdapter(R.layout.item_setting, null);
        rvSetting.setLayoutManager(new LinearLayoutManager(this));
        rvSetting.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                openRow(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, userInfo stays null and the phone and e-mail rows get an empty intro
        // instead of the old user's values.
        UserInfo userInfo = getMyApp().isLoggedIn() ? getMyApp().getUserInfo() : null;
        List<AggregatedInfo> rows = new ArrayList<>();
        rows.add(row(android.R.drawable.ic_lock_lock, "账号与安全", "绑定微信、QQ"));
        rows.add(row(android.R.drawable.ic_menu_call, "修改手机号", userInfo == null ? "" : userInfo.getTel()));
        rows.add(row(android.R.drawable.ic_menu_edit, "修改密码", ""));
        rows.add(row(android.R.drawable.ic_dialog_email, "绑定邮箱", userInfo == null ? "" : userInfo.getEmail()));
        rows.add(row(android.R.drawable.ic_menu_send, "意见反馈", ""));
        // The intro joins the label with the version code, for example code 12 gives "版本号：12".
        rows.add(row(android.R.drawable.ic_menu_info_details, "关于我们", "版本号：" + AppUtils.getVersionCode(this)));
        adapter.setNewData(rows);
        // Checked again on every resume, so logging in elsewhere and coming back shows the button.
        tvLogout.setVisibility(getMyApp().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private AggregatedInfo row(int image, String title, String intro) {
        AggregatedInfo info = new AggregatedInfo();
        info.setImage(image);
        info.setTitle(title);
        // A null intro, such as a missing phone or e-mail, is shown as an empty string.
        info.setIntro(intro == null ? "" : intro);
        return info;
    }

    /**
     * Positions outside 0 to 5 fall to default and do nothing.
     */
    private void openRow(int position) {
        switch (position) {
            case ROW_ACCOUNT:
                // The first four rows open through startActivityWithLogin; feedback and about open
                // through startActivity directly.
                IntentUtils.startActivityWithLogin(this, AccountActivity.class);
                break;
            case ROW_MOBILE:
                // Any flag other than "third_login" is the change-number mode.
                IntentUtils.startActivityWithLogin(this, UpdateMobileActivity.class, new String[]{"flag"}, new String[]{"update_mobile"});
                break;
            case ROW_PWD:
                IntentUtils.startActivityWithLogin(this, UpdatePwdActivity.class, new String[]{"flag"}, new String[]{"update_pwd"});
                break;
            case ROW_EMAIL:
                IntentUtils.startActivityWithLogin(this, EmailActivity.class);
                break;
            case ROW_FEEDBACK:
                IntentUtils.startActivity(this, FeedBackActivity.class);
                break;
            case ROW_ABOUT:
                IntentUtils.startActivity(this, AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_logout})
    public void onClick(View view) {
        // Logs out through UserManager and then closes, so this screen is not left showing rows
        // built from the old user info.
        UserManager.logout();
        ToastUtils.show(this, "已退出登录");
        finish();
    }
}
