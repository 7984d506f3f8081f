/*
 * Looks up the WebView in the activity's window and stores it in WebLoadActivity.mWebView. unbind
 * clears that reference once and refuses a second call.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds the web view of WebLoadActivity.
 */
public class WebLoadActivity_ViewBinding implements Unbinder {
  private WebLoadActivity target;

  @UiThread
  public WebLoadActivity_ViewBinding(WebLoadActivity target) {
    // The window's decor view is the root searched for R.id.webView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLoadActivity_ViewBinding(WebLoadActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLoadActivity target = this.target;
    // A second unbind is an error, because target is already cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
