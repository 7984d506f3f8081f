/*
 * Copies the tab strip and pager views out of a view tree into CheckCouponActivity's fields, and
 * nulls them on unbind so the activity no longer holds them.
 */
package com.renrador.sharedhousing.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrador.sharedhousing.R;

/**
 * Binds the tab strip and pager of CheckCouponActivity. The content view must be set before
 * binding.
 */
public class CheckCouponActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a second unbind throws.
     */
    private CheckCouponActivity target;

    @UiThread
    public CheckCouponActivity_ViewBinding(CheckCouponActivity target) {
        // Searches the activity's whole decor view for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckCouponActivity_ViewBinding(CheckCouponActivity target, View source) {
        this.target = target;
        // A missing id or a view of another type makes the lookup throw, naming the field in its
        // message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
