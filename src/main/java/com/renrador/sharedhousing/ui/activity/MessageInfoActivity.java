/*
 * Shows one message's page: it reads the MsgInfo passed as the "data" extra and loads its URL into
 * a WebView with JavaScript and zoom enabled, without any presenter.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.MsgInfo;

import presenter.BasePresenter;

public class MessageInfoActivity extends BasePActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    private MsgInfo msgInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        setTitle("消息详情");
        // Expects a Serializable MsgInfo under "data", the way MsgListActivity's item click puts
        // it.
        msgInfo = (MsgInfo) getIntent().getSerializableExtra("data");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(msgInfo.getMsgUrl());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
