/*
 * Connects MeFragment's eight display views and eleven clickable views to its layout. The
 * constructor looks up each view by id, assigns the display views to the fragment's fields, and
 * gives each clickable view a debouncing listener that forwards to MeFragment.onClick. The eleven
 * view references are kept only so that unbind can remove those listeners again. unbind nulls the
 * fragment fields, detaches each listener and drops each view reference, and after that it cannot
 * be called a second time.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * One field per click target. They are held so that unbind can call setOnClickListener(null) on
   * the same views the constructor wired.
   */
  private View meHeadView;
  private View settingView;
  private View shareView;
  private View commentView;
  private View favorView;
  private View lockView;
  private View couponView;
  private View packetView;
  private View scoreView;
  private View toSalerView;
  private View customerView;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCoupon'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor_count, "field 'tvFavor'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.ivLoginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'ivLoginBg'", ImageView.class);
    // Reused for each click target in turn; each value is also stored in its own field before the
    // next lookup replaces it.
    View view;
    // The message names the method 'onClick', so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_me_head, "method 'onClick'");
    meHeadView = view;
    // All eleven listeners forward to the same onClick, which branches on the view id;
    // DebouncingOnClickListener drops repeated taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favor, "method 'onClick'");
    favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock, "method 'onClick'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_packet, "method 'onClick'");
    packetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_saler, "method 'onClick'");
    toSalerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onClick'");
    customerView = view;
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
    MeFragment target = this.target;
    // A second unbind fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer refers to views from a destroyed layout.
    target.tvBalance = null;
    target.tvScore = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvCoupon = null;
    target.tvFavor = null;
    target.tvCustomer = null;
    target.ivLoginBg = null;

    // Each listener is removed before its reference is dropped; the listeners capture target, so
    // leaving them attached would keep the fragment reachable from the views.
    meHeadView.setOnClickListener(null);
    meHeadView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    favorView.setOnClickListener(null);
    favorView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    packetView.setOnClickListener(null);
    packetView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    toSalerView.setOnClickListener(null);
    toSalerView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
