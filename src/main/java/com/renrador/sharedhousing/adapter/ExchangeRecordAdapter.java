/*
 * Lists points exchange records; convert passes each record to bindExchange, which shows the
 * content, the coupon number and the points spent.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Exchange;

import java.util.List;

/**
 * 兑换记录列表适配器
 */

public class ExchangeRecordAdapter extends BaseQuickAdapter<Exchange, BaseViewHolder> {
    public ExchangeRecordAdapter(int layoutResId, @Nullable List<Exchange> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Exchange item) {
        bindExchange(helper, item);
    }

    /**
     * 绑定兑换记录信息
     */
    protected void bindExchange(BaseViewHolder holder, Exchange exchange) {
        // The intro joins the content and the coupon number with a colon, and the score is shown
        // as a deduction, so a cost of 50 becomes "-50".
        holder.setText(R.id.tv_title, exchange.getExchangeContent())
                .setText(R.id.tv_intro, exchange.getExchangeContent()+":"+exchange.getCouponNo())
                .setText(R.id.tv_score, "-"+exchange.getCostScore());
    }
}
