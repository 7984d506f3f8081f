/*
 * Assigns UpdatePwdActivity's five fields from the given root view and sends taps on both the
 * verify row and the top-bar right text to the activity's single onClick, which tells them apart
 * by view id. The two click views are kept here, not in the activity, only so that unbind can
 * detach their listeners. The one-argument constructor uses the window's decor view, so the layout
 * must already be set, and unbind works once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.widget.CountDownTextView;

/**
 * Wires UpdatePwdActivity's fields and its two click targets.
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * The verify row, held only so that unbind can clear its listener.
   */
  private View llVerifyView;

  private View tvRightView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    // Reused for both click targets; each is saved to its own field before the variable is
    // assigned again.
    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", CountDownTextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etSubmitPwd = Utils.findRequiredViewAsType(source, R.id.et_submit_pwd, "field 'etSubmitPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_verify, "method 'onClick'");
    llVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top bar's right text must be inside the searched tree, or this lookup throws.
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
    UpdatePwdActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.etPwd = null;
    target.etSubmitPwd = null;

    llVerifyView.setOnClickListener(null);
    llVerifyView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
