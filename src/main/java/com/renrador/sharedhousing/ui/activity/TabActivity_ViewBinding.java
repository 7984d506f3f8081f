/*
 * Assigns TabActivity's bottom RadioGroup and its order RadioButton from the given root view and
 * nulls both on unbind. No click listeners are set here, because the activity listens for check
 * changes itself. The one-argument form searches the window's decor view, so it must run after
 * setContentView, and a second unbind throws.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds the bottom bar of TabActivity.
 */
public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbTabOrder = Utils.findRequiredViewAsType(source, R.id.rb_tab_order, "field 'rbTabOrder'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbTabOrder = null;
  }
}
