/*
 * Looks up the tab strip and pager of TradeRecodeActivity under a root view and assigns them to
 * its fields. unbind nulls them and throws if called a second time. No click handlers are
 * attached.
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

public class TradeRecodeActivity_ViewBinding implements Unbinder {
  private TradeRecodeActivity target;

  @UiThread
  public TradeRecodeActivity_ViewBinding(TradeRecodeActivity target) {
    // Defaults the root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeRecodeActivity_ViewBinding(TradeRecodeActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, naming the quoted field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
