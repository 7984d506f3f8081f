/*
 * Connects AboutActivity's views when ButterKnife.bind(this) runs: it sets tvVersion from the
 * layout and routes taps on the update row to onClick. unbind reverses both steps and may be
 * called only once per binding.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds AboutActivity's version text and its update row.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View rlUpdateView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binding against the window's decor view lets the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_version or if that view is not a TextView, so a renamed id
    // fails at bind time rather than later.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    rlUpdateView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable message posted to the
    // main thread has run, so a double tap starts only one version check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
  }
}
