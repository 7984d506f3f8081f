/*
 * Puts EmailActivity's et_email view into its field and sends debounced taps on tv_right to the
 * activity's onClick, which validates and submits the address; unbind, allowed once, clears both.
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

/**
 * Wires EmailActivity's address field and its submit button.
 */
public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  /**
   * Kept so unbind can detach the listener, which holds the activity.
   */
  private View tvRightView;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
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
    EmailActivity target = this.target;
    // target is nulled before the clearing, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    // Without this the view's listener would still reach the activity after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
