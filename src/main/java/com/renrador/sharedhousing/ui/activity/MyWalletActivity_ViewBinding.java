/*
 * Binder that assigns MyWalletActivity's four TextView fields from the activity window and routes
 * seven clickable views to its single onClick through debouncing listeners. The clickable views
 * are held in fields only so unbind can detach their listeners, since the activity keeps no fields
 * for them. unbind clears the text fields and listeners and throws if called twice.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private MyWalletActivity target;

  private View viewRlIncomeDetail;

  private View viewTvRecharge;

  private View viewTvDraw;

  private View viewLlScore;

  private View viewLlCoupon;

  private View viewLlBankList;

  private View viewLlBalance;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the decor view so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not a TextView, so the layout and fields must stay in step.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The clickable ids have no field, so only the listener is attached and the view is remembered
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_income_detail, "method 'onClick'");
    viewRlIncomeDetail = view;
    // The debounced listener ignores a click arriving before the previous accepted click's
    // re-enable runs, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draw, "method 'onClick'");
    viewTvDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    viewLlScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_list, "method 'onClick'");
    viewLlBankList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_balance gets its own listener even though onClick sends it to the same screen as
    // rl_income_detail.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewLlBalance = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeat call hits the check above.
    this.target = null;

    target.tvBalance = null;
    target.tvCardNum = null;
    target.tvCoupon = null;
    target.tvScore = null;

    // Detaching the listeners drops each view's reference to the activity through its listener.
    viewRlIncomeDetail.setOnClickListener(null);
    viewRlIncomeDetail = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvDraw.setOnClickListener(null);
    viewTvDraw = null;
    viewLlScore.setOnClickListener(null);
    viewLlScore = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlBankList.setOnClickListener(null);
    viewLlBankList = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
  }
}
