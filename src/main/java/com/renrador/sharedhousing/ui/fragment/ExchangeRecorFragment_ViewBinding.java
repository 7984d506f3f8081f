/*
 * Butter Knife binding for ExchangeRecorFragment: the constructor finds swipe_refresh and
 * rv_recode in the given root view and stores them in the fragment's mSwipRefresh and rvRcode
 * fields, failing if either is missing or of the wrong type, and unbind sets both fields back to
 * null.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class ExchangeRecorFragment_ViewBinding implements Unbinder {
  private ExchangeRecorFragment target;

  @UiThread
  public ExchangeRecorFragment_ViewBinding(ExchangeRecorFragment target, View source) {
    this.target = target;

    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.rvRcode = Utils.findRequiredViewAsType(source, R.id.rv_recode, "field 'rvRcode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecorFragment target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipRefresh = null;
    target.rvRcode = null;
  }
}
