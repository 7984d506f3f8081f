/*
 * Wires UpdateCustomerActivity to its layout. Four input and container views become fields, and
 * tv_right and iv_back send clicks to onClick through debouncing listeners. tv_right serves as
 * both a field and a click source. unbind reverses all of this once, throwing if the bindings are
 * already cleared.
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

public class UpdateCustomerActivity_ViewBinding implements Unbinder {
  private UpdateCustomerActivity target;

  /**
   * Clickable views are retained so unbind can remove their listeners.
   */
  private View tvRightView;

  private View ivBackView;

  @UiThread
  public UpdateCustomerActivity_ViewBinding(UpdateCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCustomerActivity_ViewBinding(final UpdateCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain view and then cast, so one lookup supplies both the mTvRight field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each required lookup fails, naming the quoted field, if the id is absent or has another view
    // type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCustomerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mEtName = null;
    target.mEtId = null;
    target.etMobile = null;
    target.llVerify = null;

    // Detaching the listeners stops late clicks from reaching an activity whose fields are now
    // null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
