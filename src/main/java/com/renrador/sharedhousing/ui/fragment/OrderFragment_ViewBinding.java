/*
 * Binds OrderFragment's annotated view fields to the views in a given layout and sends clicks on
 * the login button to target.onClick. The constructor looks up each id in source, and the
 * required-view lookups fail at once when an id is missing or has the wrong type. It keeps the
 * target and the login view so that unbind can null every field and remove the click listener.
 * unbind may run only once per binding, and a second call throws.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View loginView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each field lookup names its field in the description string, so a failure message shows
    // which binding broke.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'title'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_check, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbWait = Utils.findRequiredViewAsType(source, R.id.rb_wait, "field 'mRbWait'", RadioButton.class);
    target.mRbIng = Utils.findRequiredViewAsType(source, R.id.rb_ing, "field 'mRbIng'", RadioButton.class);
    target.mRbComment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'mRbComment'", RadioButton.class);
    target.llLoginView = Utils.findRequiredViewAsType(source, R.id.ll_login_view, "field 'llLoginView'", LinearLayout.class);
    target.llLogoutView = Utils.findRequiredViewAsType(source, R.id.ll_logout_view, "field 'llLogoutView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    // The debouncing listener ignores a repeated click that comes before the previous one has been
    // handled, so quick double taps do not start LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used, so the guard above rejects any later
    // call.
    this.target = null;

    target.title = null;
    target.mBack = null;
    target.mRvOrder = null;
    target.mSwipRefresh = null;
    target.mRadioGroup = null;
    target.mRbAll = null;
    target.mRbWait = null;
    target.mRbIng = null;
    target.mRbComment = null;
    target.llLoginView = null;
    target.llLogoutView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
