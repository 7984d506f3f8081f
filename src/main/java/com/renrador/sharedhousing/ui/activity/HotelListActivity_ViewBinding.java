/*
 * Connects HotelListActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the favourite, back, comment, date and share views to the activity's onClick. The
 * constructor does all lookups at once, and unbind reverses it by clearing the fields and click
 * listeners; it may run only once per binding.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it first so that a second call fails.
   */
  private HotelListActivity target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewIvFavor;

  private View viewIvBack;

  private View viewRlComment;

  private View viewLlSelect;

  private View viewIvShare;

  @UiThread
  public HotelListActivity_ViewBinding(HotelListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message, so a layout change fails here rather than later.
    target.rvTimeRoom = Utils.findRequiredViewAsType(source, R.id.rv_time_room, "field 'rvTimeRoom'", RecyclerView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    target.rvMust = Utils.findRequiredViewAsType(source, R.id.rv_must, "field 'rvMust'", RecyclerView.class);
    target.rvHotelService = Utils.findRequiredViewAsType(source, R.id.rv_hotel_service, "field 'rvHotelService'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
    target.mTvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartWeek'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'mTvTotal'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
    target.mTvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndWeek'", TextView.class);
    // The favourite view is both a field and a click source, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClick'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    viewIvFavor = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    // Back, comment, date and share are click sources only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewRlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewIvShare = view;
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
    HotelListActivity target = this.target;
    // A cleared binding throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.rvTimeRoom = null;
    target.rvRoom = null;
    target.rvMust = null;
    target.rvHotelService = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvIntro = null;
    target.tvCommentCount = null;
    target.mBanner = null;
    target.mTvStart = null;
    target.mTvStartWeek = null;
    target.mTvTotal = null;
    target.mTvEnd = null;
    target.mTvEndWeek = null;
    target.ivFavor = null;
    target.mFlowLayout = null;
    target.llService = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    viewIvFavor.setOnClickListener(null);
    viewIvFavor = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlComment.setOnClickListener(null);
    viewRlComment = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
