/*
 * Binds a points record row with a fixed title, the record's source and formatted time joined by
 * two spaces, and its score with a plus sign put in front.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.PaymentInfo;
import com.renrador.sharedhousing.utils.DateUtils;

import java.util.List;

public class PaymentsRecordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPayment(helper, (PaymentInfo) item);
    }

    public PaymentsRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindPayment(BaseViewHolder holder, PaymentInfo paymentInfo) {
        // Every row gets the same title; only the intro and the score vary per record.
        holder.setText(R.id.tv_title, "积分收入")
                .setText(R.id.tv_intro, paymentInfo.getSource() + "  " + DateUtils.formatDateTime(paymentInfo.getTimestamp()))
                .setText(R.id.tv_score, "+" + paymentInfo.getScore());
    }
}
