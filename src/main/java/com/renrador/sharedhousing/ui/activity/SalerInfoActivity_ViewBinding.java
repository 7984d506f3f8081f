/*
 * Binds the views of the bank account form to the activity's fields and routes submit clicks to
 * the activity's onClick. The one-argument constructor searches the window's decor view. unbind
 * clears the fields and the click listener, and it may be called only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class SalerInfoActivity_ViewBinding implements Unbinder {
  private SalerInfoActivity target;

  private View submitView;

  @UiThread
  public SalerInfoActivity_ViewBinding(SalerInfoActivity target) {
    // Uses the whole window as the search root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalerInfoActivity_ViewBinding(final SalerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    target.mRgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'mRgAccount'", RadioGroup.class);
    target.mRbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'mRbPersonal'", RadioButton.class);
    target.mRbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'mRbOrder'", RadioButton.class);
    target.mRbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'mRbDay'", RadioButton.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCard'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvName'", TextView.class);
    // The submit view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener drops repeated clicks that come in a quick burst, so one fast
    // double tap does not submit twice.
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
    SalerInfoActivity target = this.target;
    // A second unbind fails at once rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgAccount = null;
    target.mRbPersonal = null;
    target.mRbOrder = null;
    target.mRbDay = null;
    target.mEtBankName = null;
    target.mEtCard = null;
    target.mEtName = null;
    target.mTvCard = null;
    target.mTvName = null;

    // Removing the listener lets the view drop its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
