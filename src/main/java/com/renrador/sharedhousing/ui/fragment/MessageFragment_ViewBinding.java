/*
 * Connects MessageFragment's title and back views and its two clickable rows to its layout. The
 * constructor assigns the two views to the fragment's fields and gives each row a debouncing
 * listener that calls MessageFragment.onClick. unbind reverses this by nulling the fields,
 * detaching the listeners and dropping the row references.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Held only so that unbind can remove the listeners from these same views.
   */
  private View systemView;
  private View orderView;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onClick'");
    systemView = view;
    // Both listeners forward to one onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClick'");
    orderView = view;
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
    MessageFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    // Removing the listeners before dropping the views keeps the listeners, which capture target,
    // from holding on to the fragment.
    systemView.setOnClickListener(null);
    systemView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
