/*
 * Binds RegistActivity's five text fields and its CountDownTextView by id, then attaches listeners
 * to iv_back, btn_complete and ll_verify that all forward to the activity's onClick. The three
 * clickable views are kept in this object so unbind can remove their listeners. unbind also nulls
 * the activity's fields and can run only once.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Kept only for unbind. The activity reaches these views through the click argument, not through
   * fields.
   */
  private View ivBackView;
  private View btnCompleteView;
  private View llVerifyView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view is the search root, so the activity must call setContentView before binding,
    // as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etSubmitPwd = Utils.findRequiredViewAsType(source, R.id.et_submit_pwd, "field 'etSubmitPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // The view must be a CountDownTextView, because the activity calls start() on it. Any other
    // type in the layout makes this lookup throw.
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", CountDownTextView.class);
    // The local view variable is reused for each clickable view, and the field assignment after it
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // All three listeners call the same onClick, which switches on the clicked view's id. The
    // debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verify, "method 'onClick'");
    llVerifyView = view;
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
    RegistActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPwd = null;
    target.etSubmitPwd = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerify = null;

    // Removing each listener stops the views from holding the activity through the listeners'
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    llVerifyView.setOnClickListener(null);
    llVerifyView = null;
  }
}
