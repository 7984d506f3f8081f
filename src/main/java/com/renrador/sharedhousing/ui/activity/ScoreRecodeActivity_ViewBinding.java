/*
 * Binds the activity's tab strip and view pager to its fields and clears them on unbind. The
 * one-argument constructor searches the whole window.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ScoreRecodeActivity_ViewBinding implements Unbinder {
  private ScoreRecodeActivity target;

  @UiThread
  public ScoreRecodeActivity_ViewBinding(ScoreRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRecodeActivity_ViewBinding(ScoreRecodeActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRecodeActivity target = this.target;
    // Calling unbind again throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
