/*
 * Fills TimeSelectActivity's calendar list and its check-in and check-out labels from the given
 * root view, and clears them on unbind. No listeners are set here, because day taps are wired by
 * the activity's own adapter. The single-argument constructor reads the window's decor view, so
 * the content view must be set first, and unbinding twice throws.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds the calendar and the two day labels of TimeSelectActivity.
 */
public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target, View source) {
    this.target = target;

    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'tvStartDay'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'tvEndDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTime = null;
    target.tvStartDay = null;
    target.tvEndDay = null;
  }
}
