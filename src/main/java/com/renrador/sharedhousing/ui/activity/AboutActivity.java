/*
 * Shows the app name with the installed version code and, when the update row is tapped, asks
 * AboutPresenter for the server's latest Version. showVersionUpdate then either hands that Version
 * to UpdateManager or shows a toast saying the app is current.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Version;
import com.renrador.sharedhousing.utils.AppUtils;
import com.renrador.sharedhousing.utils.ToastUtils;

import app.util.UpdateManager;

import presenter.AboutPresenter;

/**
 * About page: the installed version and a manual update check.
 */
public class AboutActivity extends BasePActivity<AboutPresenter> {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setTitle("关于我们");
        // Displays the integer version code, not the version name, so the text reads like "...
        // 版本号：12".
        tvVersion.setText(getString(R.string.app_name) + " 版本号：" + AppUtils.getVersionCode(this));
    }

    @OnClick({R.id.rl_update})
    public void onClick(View view) {
        presenter.checkVersion(this);
    }

    /**
     * The latest version from the server: UpdateManager offers it when it is newer.
     */
    public void showVersionUpdate(Version version) {
        // The server's code must be strictly greater: with an installed code of 12, a server code
        // of 13 opens the update flow, while 12 or 11 shows the up-to-date toast.
        if (version.getVersionCode() > AppUtils.getVersionCode(this)) {
            UpdateManager.checkUpdate(this, version);
        } else {
            ToastUtils.show(this, "已是最新版本");
        }
    }
}
