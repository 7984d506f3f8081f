/*
 * Binds RechargeActivity's two radio buttons and amount field by id and routes clicks on
 * tv_recharge to the activity's onClick. The clickable view is kept here so unbind can remove its
 * listener. unbind also nulls the activity's fields and throws if called twice.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Held only so unbind can detach the listener. The activity has no field for this view.
   */
  private View tvRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbAlipay'", RadioButton.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    // Clicks reach onClick through a debouncing listener, which ignores a click that arrives
    // before the previous one has been handled.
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
    RechargeActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbWx = null;
    target.rbAlipay = null;
    target.etMoney = null;

    // Removing the listener breaks the view's path back to the activity through the listener's
    // captured target.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
