/*
 * Binds HotelDetailActivity's annotated fields to views found under a source view and routes
 * clicks on seven views to its onClick. The one-argument constructor uses the activity's window
 * decor view as the source. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind also nulls every bound field and marks the binding as cleared, so a second call
 * throws.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;
import com.youth.banner.Banner;

public class HotelDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which then serves as the marker that bindings are gone.
     */
    private HotelDetailActivity target;

    /**
     * These fields exist only so unbind can remove the click listeners it set; the constructor
     * assigns all seven.
     */
    private View favorView;
    private View zdView;
    private View selectView;
    private View orderView;
    private View commentView;
    private View timeView;
    private View shareView;

    @UiThread
    public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
        this.target = target;

        // findRequiredView fails with an exception naming the given field and method when the
        // layout lacks this id, so a layout change shows up at bind time.
        View favorView= Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClick'");
        target.ivFavor = Utils.castView(favorView, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
        this.favorView=favorView;
        // The debouncing listener drops rapid repeat clicks and forwards the rest to onClick,
        // which dispatches on the view id.
        favorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


        // findRequiredViewAsType finds and type-checks in one step, for views that are only
        // written to and never clicked.
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
        target.mTvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartWeek'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'mTvTotal'", TextView.class);
        target.mTvEnd =Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
        target.mTvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndWeek'", TextView.class);
        target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
        target.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
        target.tvPrice =Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvCommentIntro = Utils.findRequiredViewAsType(source, R.id.tv_comment_intro, "field 'tvCommentIntro'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);

        // ll_zd is both a field, whose visibility initData toggles, and a click target that opens
        // the time-slot popup.
        View zdView=Utils.findRequiredView(source, R.id.ll_zd, "field 'llZd' and method 'onClick'");
        target.llZd = Utils.castView(zdView, R.id.ll_zd, "field 'llZd'", LinearLayout.class);
        this.zdView=zdView;
        zdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View selectView=Utils.findRequiredView(source, R.id.ll_select, "field 'rlDay' and method 'onClick'");
        // The view with id ll_select is stored in the field named rlDay and must be a
        // RelativeLayout, or castView fails.
        target.rlDay = Utils.castView(selectView, R.id.ll_select, "field 'rlDay'", RelativeLayout.class);
        this.selectView=selectView;
        selectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tvZdDay = Utils.findRequiredViewAsType(source, R.id.tv_zd_day, "field 'tvZdDay'", TextView.class);
        target.tvZdWeek = Utils.findRequiredViewAsType(source, R.id.tv_zd_week, "field 'tvZdWeek'", TextView.class);
        target.tvBetween =  Utils.findRequiredViewAsType(source, R.id.tv_between, "field 'tvBetween'", TextView.class);

        // Order, comment, time and share have no activity field; only their listeners are set, and
        // they are kept for unbind.
        orderView=Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        orderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        commentView=Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        timeView=Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        shareView=Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to the bound views once the binding is released.
        target.ivFavor = null;
        target.mTvStart =null;
        target.mTvStartWeek = null;
        target.mTvTotal =null;
        target.mTvEnd = null;
        target.mTvEndWeek =null;
        target.rvService = null;
        target.rvRules = null;
        target.tvRules =null;
        target.tvPrice = null;
        target.tvScore =null;
        target.tvCommentIntro =null;
        target.ratingBar =null;
        target.mBanner =null;
        target.tvTotal = null;
        target.llZd = null;
        target.rlDay =null;
        target.tvZdDay =null;
        target.tvZdWeek =null;
        target.tvBetween = null;
        // Each listener is detached before its view reference is dropped; all seven clickable
        // views are handled here.
        favorView.setOnClickListener(null);
        favorView=null;
        zdView.setOnClickListener(null);
        zdView=null;
        selectView.setOnClickListener(null);
        selectView=null;
        orderView.setOnClickListener(null);
        orderView=null;
        commentView.setOnClickListener(null);
        commentView=null;
        timeView.setOnClickListener(null);
        timeView=null;
        shareView.setOnClickListener(null);
        shareView =null;
    }
}
