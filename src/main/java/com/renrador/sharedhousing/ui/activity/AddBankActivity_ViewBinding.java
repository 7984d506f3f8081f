/*
 * Connects AddBankActivity's name, card and bank fields, and routes taps on the title bar's right
 * text to onClick, when ButterKnife.bind(this) runs. unbind clears the fields and the listener and
 * may run only once.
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
 * Wires AddBankActivity's three fields and its submit button.
 */
public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View tvRightView;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or is not an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    // Debounced, so a quick second tap is dropped until the main thread re-enables clicks; one tap
    // sends one add request.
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
    AddBankActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCard = null;
    target.etBankName = null;

    // Detaching the listener stops the view from holding the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
