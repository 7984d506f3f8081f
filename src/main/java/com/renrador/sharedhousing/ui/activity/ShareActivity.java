package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.ShareDialog;

import presenter.BasePresenter;

/**
 * Invite page: shares the app's link through ShareDialog (WeChat, Moments, QQ). Shares earn
 * points on the server side; this screen calls no API.
 */
public class ShareActivity extends BasePActivity {
    /**
     * The same placeholder link the other share buttons use.
     */
    private static final String SHARE_URL = "http://www.baidu.com";

    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        setTitle("分享有礼");
        tvContent.setText("把" + getString(R.string.app_name) + "推荐给好友：分享到微信好友、微信朋友圈或QQ。");
    }

    @OnClick({R.id.tv_share})
    public void onClick(View view) {
        new ShareDialog(this).share(getString(R.string.app_name), "", SHARE_URL);
    }
}
