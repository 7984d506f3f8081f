/*
 * Connects UpdateMobileActivity to its layout. The two inputs and the countdown view become
 * fields, and iv_back, tv_right and ll_verify send clicks to the shared onClick through debouncing
 * listeners. unbind nulls the fields, detaches the three listeners and can run only once.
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
import com.renrador.sharedhousing.widget.CountDownTextView;

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View llVerifyView;

  @UiThread
  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or of another view type;
    // tvVerify must be a CountDownTextView.
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", TextView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verify, "method 'onClick'");
    llVerifyView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap on ll_verify does
    // not reach onClick twice.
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
    UpdateMobileActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewMobile = null;
    target.etVerify = null;
    target.tvVerify = null;

    // Listeners are removed so late clicks cannot reach an activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llVerifyView.setOnClickListener(null);
    llVerifyView = null;
  }
}
