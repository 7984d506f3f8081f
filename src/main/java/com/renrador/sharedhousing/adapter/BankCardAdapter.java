/*
 * Shows bank cards as rows with a background picture chosen from keywords in the deposit bank
 * name, and with the bank name and card number drawn on top; convert passes each row to bindCard.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {
    public BankCardAdapter(int layoutResId, @Nullable List<BankCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        bindCard(helper, item);
    }

    /**
     * 绑定我的银行卡
     */
    protected void bindCard(BaseViewHolder holder, BankCard bankCard) {
        // The branches are tried in order, so a name with keywords from both groups gets
        // bank_card1, and a name that matches neither group, including an empty one, gets
        // bank_card_3. getDepositBank must not return null, because contains is called on it.
        if (bankCard.getDepositBank().contains("建设") || bankCard.getDepositBank().contains("农业")) {
            holder.setImageResource(R.id.iv_bg, R.drawable.bank_card1);
        } else if (bankCard.getDepositBank().contains("招商") || bankCard.getDepositBank().contains("中信") || bankCard.getDepositBank().contains("工商")) {
            holder.setImageResource(R.id.iv_bg, R.drawable.bank_card_2);
        } else {
            holder.setImageResource(R.id.iv_bg, R.drawable.bank_card_3);
        }
        holder.setText(R.id.tv_bank_name, bankCard.getDepositBank()).setText(R.id.tv_num, bankCard.getBankCardNum());
    }
}
