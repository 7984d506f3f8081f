/*
 * Binds CustomerActivity's customer list, refresh layout and right-hand text, and sends debounced
 * taps on tv_right, ll_update, iv_back and tv_foreign to the one onClick, which has to branch on
 * the view id. Binding against the decor view means the content view must already be set, and each
 * id must exist or the lookup throws. unbind clears the three fields, detaches all four listeners
 * and may run only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Wires CustomerActivity's list, refresh layout and right text, and its four click targets.
 */
public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View tvRightView;

  private View llUpdateView;

  private View ivBackView;

  private View tvForeignView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mRvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'mRvCustomer'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // tv_right is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    // castView checks the view already found against TextView, so tv_right is looked up once and
    // serves both as the field and as a click target.
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting this listener replaces any earlier one on iv_back, including the plain finish that
    // BasePActivity.setContentView installs, so back taps reach onClick instead.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foreign, "method 'onClick'");
    tvForeignView = view;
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
    CustomerActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCustomer = null;
    target.mSwipeRefresh = null;
    target.mTvRight = null;

    // Detaching each listener drops the activity reference that the anonymous listener holds.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForeignView.setOnClickListener(null);
    tvForeignView = null;
  }
}
