/*
 * Binds a points-shop coupon row: the discount amount, the minimum spend text, the name and the
 * points needed, using a smaller discount font for larger amounts.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.ScoreGoodInfo;

import java.util.List;

public class ScoreGoodAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGood(helper, (ScoreGoodInfo) item);
    }

    public ScoreGoodAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindGood(BaseViewHolder holder, ScoreGoodInfo good) {
        TextView textView = holder.getView(R.id.tv_discount);
        // The discount string is parsed as an integer: "150" gives size 24 and "50" gives 36. A
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(good.getDiscountMoney()) >= 100) {
            textView.setTextSize(24);
        } else {
            textView.setTextSize(36);
        }
        holder.setText(R.id.tv_discount, good.getDiscountMoney())
                .setText(R.id.intro, "满" + good.getEffectiveMoney() + "元使用")
                .setText(R.id.tv_name, good.getGoodName())
                .setText(R.id.tv_score, good.getNeedScore() + "积分")
        ;
    }
}
