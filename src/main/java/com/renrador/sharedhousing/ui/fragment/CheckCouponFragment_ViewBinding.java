/*
 * Butter Knife binding for CheckCouponFragment: the constructor finds rv_coupon in the given root
 * view and stores it in the fragment's rvCoupon field, failing if the view is absent or of the
 * wrong type, and unbind clears that field.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

public class CheckCouponFragment_ViewBinding implements Unbinder {
    private CheckCouponFragment target;

    @UiThread
    public CheckCouponFragment_ViewBinding(CheckCouponFragment target, View source) {
        this.target = target;

        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckCouponFragment target = this.target;
        // Because the first call nulls target, a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCoupon = null;
    }
}
