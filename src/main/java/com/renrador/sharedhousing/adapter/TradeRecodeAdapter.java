/*
 * Binds one money record: date, year, trade type text, and an amount whose sign and color follow
 * the trade type. Type "1" shows the amount with a minus in red; any other value shows a plus in
 * green4.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TradeRecode;
import com.renrador.sharedhousing.utils.DateUtils;

import java.util.List;

public class TradeRecodeAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, (TradeRecode) item);
    }

    public TradeRecodeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindRecord(BaseViewHolder holder, TradeRecode record) {

        // Set visible on every bind, whatever state the reused view had.
        holder.getView(R.id.tv_year).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_data, DateUtils.formatDate(record.getTimestamp()))
                .setText(R.id.tv_year, DateUtils.formatYear(record.getTimestamp()) + "年")
                .setText(R.id.tv_type, record.getTradeTypeInfo());
        TextView moneyView = holder.getView(R.id.tv_money);
        // "1".equals accepts a null type and sends it to the plus branch.
        if ("1".equals(record.getTradeType())) {
            moneyView.setText("-" + record.getMoney());
            moneyView.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            moneyView.setText("+" + record.getMoney());
            moneyView.setTextColor(mContext.getResources().getColor(R.color.green4));
        }

    }
}
