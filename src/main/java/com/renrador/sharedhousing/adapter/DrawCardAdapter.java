/*
 * Lists bank cards for withdrawal, each with a radio button. The row whose layout position equals
 * selectedPosition is checked, and binding that row also records its card as selectedCard.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.BankCard;

import java.util.List;

/**
 * 提现银行卡列表适配器
 */

public class DrawCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is checked until another position is set.
     */
    private int selectedPosition;
    private BankCard selectedCard;

    public DrawCardAdapter(int layoutResId, @Nullable List<BankCard> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {
        bindCard(helper, item);
    }

    /**
     * 绑定信息
     */
    protected void bindCard(BaseViewHolder holder, BankCard bankCard) {
        holder.setText(R.id.tv_intro, bankCard.getDepositBank() + bankCard.getBankCardNum());
        RadioButton rb = holder.getView(R.id.rb_check);
        if (holder.getLayoutPosition() == getSelectedPosition()) {
            rb.setChecked(true);
            // selectedCard changes only when the chosen row is bound, and setSelectedPosition does
            // not redraw, so callers must notify the adapter before they read getSelectedCard.
            setSelectedCard(bankCard);
        } else {
            rb.setChecked(false);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public BankCard getSelectedCard() {
        return selectedCard;
    }

    public void setSelectedCard(BankCard selectedCard) {
        this.selectedCard = selectedCard;
    }
}
