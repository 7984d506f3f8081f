/*
 * Sets the top-bar title and loads the given URL into a WebView with JavaScript and zoom turned
 * on. Back steps through the page history before it leaves the screen.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;

import presenter.BasePresenter;

/**
 * Shows a web page: extras "params_title" (top bar) and "params_url".
 */
public class WebLoadActivity extends BasePActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_load);
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        String title = getIntent().getStringExtra("params_title");
        // A missing title extra gives an empty title instead of null.
        setTitle(title == null ? "" : title);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A plain WebViewClient keeps tapped links inside this WebView instead of opening them in
        // a separate browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("params_url");
        // With no URL the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Back goes back in the page history first.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
