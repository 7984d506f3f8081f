/*
 * Connects NationActivity to its layout for ButterKnife: it looks up the country list by id and
 * sends back-button clicks to onClick. unbind undoes both, so the views stop referring to the
 * activity.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class NationActivity_ViewBinding implements Unbinder {
  private NationActivity target;

  private View viewBack;

  @UiThread
  public NationActivity_ViewBinding(NationActivity target) {
    // Searches the window's decor view, so this works only after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationActivity_ViewBinding(final NationActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if rv_country is missing or is not a RecyclerView.
    target.mRvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRvCountry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NationActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCountry = null;

    // The anonymous listener captured target, so removing it drops the view's path back to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
