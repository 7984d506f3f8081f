/*
 * Binds TradeRecodeFragment's refresh layout and record list to their views in a layout and clears
 * them again on unbind. The lookups fail at once when either id is missing or has the wrong type,
 * and unbind may run only once.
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

public class TradeRecodeFragment_ViewBinding implements Unbinder {
  private TradeRecodeFragment target;

  @UiThread
  public TradeRecodeFragment_ViewBinding(TradeRecodeFragment target, View source) {
    this.target = target;

    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.rvRcode = Utils.findRequiredViewAsType(source, R.id.rv_recode, "field 'rvRcode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecodeFragment target = this.target;
    // A second unbind fails here. Nulling the target marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipRefresh = null;
    target.rvRcode = null;
  }
}
