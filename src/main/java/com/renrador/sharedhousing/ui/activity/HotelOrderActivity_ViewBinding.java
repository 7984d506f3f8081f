/*
 * Connects HotelOrderActivity's bound view fields and its single onClick handler to views in a
 * layout for ButterKnife. The constructor looks up every bound view by id and assigns it to the
 * activity's package-visible fields. It then attaches listeners to five clickable views, all of
 * which call onClick, and onClick dispatches by view id. unbind reverses this: it clears the
 * fields, removes the listeners and drops the target, and it may be called only once.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Keeps the activity and the five clickable views so unbind can undo exactly what the constructor
 * set up.
 */
public class HotelOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats null as proof of an earlier call.
     */
    private HotelOrderActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View ticketView;
    private View backView;
    private View orderView;
    private View addView;
    private View subView;

    /**
     * Binds against the window's decor view, so the layout must already be set with setContentView
     * or the required lookups fail.
     */
    @UiThread
    public HotelOrderActivity_ViewBinding(HotelOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source or the view has another type,
     * so the layout ids and the field types must stay in step.
     */
    @UiThread
    public HotelOrderActivity_ViewBinding(final HotelOrderActivity target, View source) {
        this.target = target;

        View view;
        target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
        target.mCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mCouponTitle'", TextView.class);
        target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDiscountPrice'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStart'", TextView.class);
        target.mTvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartWeek'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'mTvTotal'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEnd'", TextView.class);
        target.mTvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndWeek'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mCbScore = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'mCbScore'", CheckBox.class);
        target.llZd = Utils.findRequiredViewAsType(source, R.id.ll_zd, "field 'llZd'", LinearLayout.class);
        target.rlDay = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'rlDay'", RelativeLayout.class);
        target.tvZdDay = Utils.findRequiredViewAsType(source, R.id.tv_zd_day, "field 'tvZdDay'", TextView.class);
        target.tvZdWeek = Utils.findRequiredViewAsType(source, R.id.tv_zd_week, "field 'tvZdWeek'", TextView.class);
        target.tvBetween = Utils.findRequiredViewAsType(source, R.id.tv_between, "field 'tvBetween'", TextView.class);
        target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        // All five click targets share onClick; the description string names that method in the
        // error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_ticket, "method 'onClick'");
        this.ticketView = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession
        // before it forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
        this.orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
        this.subView = view;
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
        HotelOrderActivity target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, the activity must not touch the views again.
        target.rvData = null;
        target.mCouponTitle = null;
        target.mDiscountPrice = null;
        target.mTvStart = null;
        target.mTvStartWeek = null;
        target.mTvTotal = null;
        target.mTvEnd = null;
        target.mTvEndWeek = null;
        target.tvPrice = null;
        target.tvName = null;
        target.tvIntro = null;
        target.mTvNum = null;
        target.mCbScore = null;
        target.llZd = null;
        target.rlDay = null;
        target.tvZdDay = null;
        target.tvZdWeek = null;
        target.tvBetween = null;
        target.tvScoreTitle = null;
        target.tvScore = null;
        target.rightIcon = null;
        target.ivImage = null;
        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        ticketView.setOnClickListener(null);
        this.ticketView = null;
        backView.setOnClickListener(null);
        this.backView = null;
        orderView.setOnClickListener(null);
        this.orderView = null;
        addView.setOnClickListener(null);
        this.addView = null;
        subView.setOnClickListener(null);
        this.subView = null;
    }
}
