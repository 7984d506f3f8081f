/*
 * Connects PayActivity's annotated fields to views in its layout and routes clicks on the bottom
 * bar to PayActivity.onClick. The constructor fills every field and keeps the bar view so that
 * unbind can detach its listener. unbind then clears all of them and may run only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View llBottomView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change shows up at bind time.
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbAlipay'", RadioButton.class);
    target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rb_balance, "field 'rbBalance'", RadioButton.class);
    target.mTvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'mTvHotel'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'mTvSecond'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onClick'");
    llBottomView = view;
    // The debouncing listener drops a repeated click that arrives right after the first one, which
    // keeps one tap from reaching onClick twice.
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
    PayActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbWx = null;
    target.rbAlipay = null;
    target.rbBalance = null;
    target.mTvHotel = null;
    target.mTvPrice = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvPayPrice = null;
    target.mTvBalance = null;

    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
