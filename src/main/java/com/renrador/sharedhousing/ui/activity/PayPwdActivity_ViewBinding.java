/*
 * Binds PayPwdActivity's five view fields and sends clicks on tv_verify, iv_back and tv_right to
 * its onClick. The three clickable views are kept in fields so that unbind can remove their
 * listeners after clearing the activity's references.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.widget.CountDownTextView;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  private View ivBackView;

  private View tvRightView;

  private View tvVerifyView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    // tv_verify is both a field and a click target, so it is found once and then cast to
    // CountDownTextView. The cast throws if the layout holds another view type under that id.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", CountDownTextView.class);
    tvVerifyView = view;
    // Debounced, so a quick double tap on the code button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etSubmit = Utils.findRequiredViewAsType(source, R.id.et_submit, "field 'etSubmit'", EditText.class);
    // iv_back and tv_right have no fields; only their listeners are wired, and their views are
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PayPwdActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerify = null;
    target.tvMobile = null;
    target.etVerify = null;
    target.etPwd = null;
    target.etSubmit = null;

    // The listeners are removed so the views no longer hold a path back to the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
