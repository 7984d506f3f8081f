/*
 * Shows coupons with the discount amount, the hotel they apply to, the coupon name, the spending
 * threshold and the validity range; convert passes each coupon to bindCoupon.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Coupon;
import com.renrador.sharedhousing.utils.DateUtils;

import java.util.List;

/**
 * 优惠券列表适配器
 */

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
    public CouponAdapter(int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        bindCoupon(helper, item);
    }

    /**
     * 绑定信息
     */
    protected void bindCoupon(BaseViewHolder holder, Coupon coupon) {
        // The intro reads "满" threshold "减" discount, so a lowest money of 100 and a discount of
        // 20 give "满100减20". Both dates go through DateUtils.formatShortDate and are joined by
        // "至".
        holder.setText(R.id.tv_price, "￥" + coupon.getDiscountMoney())
                .setText(R.id.tv_name, coupon.getSuitableHotel())
                .setText(R.id.tv_name1, coupon.getCouponName())
                .setText(R.id.tv_intro, "满" + coupon.getLowestMoney() + "减" + coupon.getDiscountMoney())
                .setText(R.id.tv_time, "期限：" + DateUtils.formatShortDate(coupon.getEffectiveDate()) + "至" + DateUtils.formatShortDate(coupon.getExpiryDate()));
    }
}
