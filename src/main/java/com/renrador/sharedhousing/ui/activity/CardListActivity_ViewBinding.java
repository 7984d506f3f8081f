/*
 * Looks up CardListActivity's rv_card into its field and sends debounced taps on tv_right to the
 * activity's onClick; unbind, allowed once, clears the field and detaches that listener.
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

/**
 * Binds CardListActivity's list and its add button.
 */
public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  /**
   * Held only so unbind can remove the listener, which captures the activity.
   */
  private View tvRightView;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    this.target = target;

    View view;
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
    // A layout without tv_right makes this throw, so every layout bound here needs the top bar's
    // right-hand text.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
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
    CardListActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
