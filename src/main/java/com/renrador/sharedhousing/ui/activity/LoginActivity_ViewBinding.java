/*
 * Binder that connects LoginActivity's annotated fields and its onClick method to the views of the
 * activity window. The constructor looks up each view by id, assigns the five fields, and attaches
 * a debouncing click listener to eight views, each calling target.onClick. The clickable views are
 * also held here so unbind can detach their listeners. unbind clears the fields and listeners and
 * may run only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.widget.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is held so unbind can remove its listener, even for views such as iv_back
   * that the activity keeps no field for.
   */
  private View viewLlVerify;

  private View viewTvMsg;

  private View viewIvBack;

  private View viewTvRegist;

  private View viewTvLogin;

  private View viewLlQq;

  private View viewLlWx;

  private View viewFindPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in the message,
    // when the layout lacks the id; castView fails likewise if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_verify, "field 'llVerify' and method 'onClick'");
    target.llVerify = Utils.castView(view, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    viewLlVerify = view;
    // The debouncing listener drops clicks on any debounced view until the main thread runs the
    // re-enable posted by the accepted click, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views used only as fields get no listener and are not kept separately.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", CountDownTextView.class);
    // iv_back is bound for its click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClick'");
    viewTvRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_pwd, "method 'onClick'");
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call sees null.
    this.target = null;

    target.llVerify = null;
    target.tvMsg = null;
    target.etPwd = null;
    target.etPhone = null;
    target.tvVerify = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewLlVerify.setOnClickListener(null);
    viewLlVerify = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
  }
}
