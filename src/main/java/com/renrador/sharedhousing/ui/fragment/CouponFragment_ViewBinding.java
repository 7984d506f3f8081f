/*
 * Butter Knife binding for CouponFragment: the constructor finds rv_coupon and swipe_refresh in
 * the given root view and stores them in the fragment's rvCoupon and mSwipeRefresh fields, failing
 * if either is missing or of the wrong type, and unbind sets both fields back to null.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // The first unbind nulls target, so any later call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCoupon = null;
        target.mSwipeRefresh = null;
    }
}
