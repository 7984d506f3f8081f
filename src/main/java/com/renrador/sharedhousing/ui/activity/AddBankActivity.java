/*
 * Collects the cardholder's name, the card number and the bank name. When the title bar's right
 * action is tapped, it checks each value for emptiness in that order, then hands all three to
 * AddBankPresenter.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;

import presenter.AddBankPresenter;

/**
 * Adds a bank card: holder's name, card number and bank. The presenter closes the screen on
 * success.
 */
public class AddBankActivity extends BasePActivity<AddBankPresenter> {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_bank_name)
    EditText etBankName;

    @Override
    protected AddBankPresenter createPresenter() {
        return new AddBankPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        setTitle("添加银行卡");
        // The right-hand title text 完成 is the submit button; onClick is bound to its id, tv_right.
        setRightText("完成");
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        // Values are trimmed first, so input made only of spaces counts as empty.
        String cardholder = etName.getText().toString().trim();
        String cardNum = etCard.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        // Stops at the first empty field, so only one message shows per tap; the card number is
        // checked only for presence, not for digits or length.
        if (FormValidator.isEmpty(this, cardholder, "请输入持卡人姓名")) {
            return;
        }
        if (FormValidator.isEmpty(this, cardNum, "请输入银行卡号")) {
            return;
        }
        if (FormValidator.isEmpty(this, bankName, "请输入开户银行")) {
            return;
        }
        presenter.addBankCard(cardholder, cardNum, bankName, this);
    }
}
