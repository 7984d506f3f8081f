/*
 * Binds six form fields of AddForeignActivity by id and sends taps on ll_city, ll_sex, rl_birthday
 * and tv_right to the activity's single onClick, which must tell them apart by view id. The
 * one-argument constructor searches the window's decor view, so the content view has to be set
 * before binding, and any id missing from the layout makes the lookup throw. unbind undoes the
 * constructor: it clears the fields, detaches the listeners and drops the kept views, and may run
 * only once.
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

/**
 * Wires AddForeignActivity's form fields and its four click targets.
 */
public class AddForeignActivity_ViewBinding implements Unbinder {
  private AddForeignActivity target;

  /**
   * Each click target is kept only so unbind can detach its listener; the listener captures the
   * activity, so leaving it attached would keep the activity reachable from the view.
   */
  private View llCityView;

  private View llSexView;

  private View rlBirthdayView;

  private View tvRightView;

  @UiThread
  public AddForeignActivity_ViewBinding(AddForeignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddForeignActivity_ViewBinding(final AddForeignActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.etHz = Utils.findRequiredViewAsType(source, R.id.et_hz, "field 'etHz'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The description string goes into the exception message when ll_city is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    llCityView = view;
    // DebouncingOnClickListener drops further taps on debounced views until the main thread has
    // run once more, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    rlBirthdayView = view;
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
    AddForeignActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArea = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.etHz = null;
    target.etMobile = null;

    llCityView.setOnClickListener(null);
    llCityView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
