/*
 * Connects AccountActivity's three labels and routes taps on its four bind and unbind buttons to a
 * single onClick, which tells them apart by view id. The button views are kept in fields only so
 * that unbind can detach their listeners. unbind then clears everything and refuses to run a
 * second time.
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
 * Wires AccountActivity's texts and its four bind and unbind buttons.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View tvBindWxView;

  private View tvUnbindWxView;

  private View tvBindQqView;

  private View tvUnbindQqView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Binding against the window's decor view lets the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or holds another type of view, and names the field
    // in the message.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    target.tvQqState = Utils.findRequiredViewAsType(source, R.id.tv_qq_state, "field 'tvQqState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "method 'onClick'");
    tvBindWxView = view;
    // Debounced: taps after the first are ignored until a re-enable posted to the main thread
    // runs, so a double tap opens at most one platform login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind_wx, "method 'onClick'");
    tvUnbindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_qq, "method 'onClick'");
    tvBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind_qq, "method 'onClick'");
    tvUnbindQqView = view;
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
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views of a finished layout.
    target.tvMobile = null;
    target.tvWxState = null;
    target.tvQqState = null;

    // Removing each listener breaks the view's link back to the activity.
    tvBindWxView.setOnClickListener(null);
    tvBindWxView = null;
    tvUnbindWxView.setOnClickListener(null);
    tvUnbindWxView = null;
    tvBindQqView.setOnClickListener(null);
    tvBindQqView = null;
    tvUnbindQqView.setOnClickListener(null);
    tvUnbindQqView = null;
  }
}
