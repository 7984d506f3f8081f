/*
 * Binds the activity's swipe refresh layout and goods list to its fields and clears them on
 * unbind. The one-argument constructor searches the whole window.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class ScoreGoodActivity_ViewBinding implements Unbinder {
  private ScoreGoodActivity target;

  @UiThread
  public ScoreGoodActivity_ViewBinding(ScoreGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreGoodActivity_ViewBinding(ScoreGoodActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type.
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.rvRcode = Utils.findRequiredViewAsType(source, R.id.rv_recode, "field 'rvRcode'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreGoodActivity target = this.target;
    // Calling unbind again throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipRefresh = null;
    target.rvRcode = null;
  }
}
