/*
 * Connects ToSalerActivity's annotated fields and click handler to its layout, and later
 * disconnects them. The constructor looks up each view under the source root, assigns it to the
 * activity, and routes taps on rl_sk and rl_bottom to onClick through debouncing listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class ToSalerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private ToSalerActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach them.
   */
  private View rlSkView;

  private View rlBottomView;

  @UiThread
  public ToSalerActivity_ViewBinding(ToSalerActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToSalerActivity_ViewBinding(final ToSalerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is missing or the view is not of the
    // requested type; the quoted text names the field in that message.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvImage'", RecyclerView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'etIntro'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'etRealName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sk, "method 'onClick'");
    rlSkView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which limits
    // repeated submissions from rl_bottom.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onClick'");
    rlBottomView = view;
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
    ToSalerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.etPhone = null;
    target.etIntro = null;
    target.etRealName = null;
    target.etAddress = null;
    target.tvBankInfo = null;

    rlSkView.setOnClickListener(null);
    rlSkView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
  }
}
