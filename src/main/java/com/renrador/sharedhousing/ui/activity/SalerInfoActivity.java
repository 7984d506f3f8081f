/*
 * Collects bank account details for either a personal or a company account and hands them back to
 * the calling screen as result extras. The account radio group switches the labels and hints of
 * the card and name inputs and clears them. The two settlement buttons uncheck each other and keep
 * payType in step. On submit the inputs are checked in order; if all pass, the values are returned
 * with result code 101 and the screen finishes.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.utils.FormValidator;

import presenter.AddBankPresenter;
import presenter.BasePresenter;

public class SalerInfoActivity extends BasePActivity {

    /**
     * Every view field is filled by ButterKnife.bind in initView, so none may be read before that
     * call.
     */
    @BindView(R.id.rg_account)
    RadioGroup mRgAccount;
    @BindView(R.id.rb_personal)
    RadioButton mRbPersonal;
    @BindView(R.id.rb_order)
    RadioButton mRbOrder;
    @BindView(R.id.rb_day)
    RadioButton mRbDay;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.et_card)
    EditText mEtCard;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_card_title)
    TextView mTvCard;
    @BindView(R.id.tv_name_title)
    TextView mTvName;


    // "personal" for a private account, "work" for a company account
    private String accountType = "personal";


    // "0" settles per order, "1" settles per day
    private String payType = "0";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_info);
        initView();
    }



    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in the content
     * layout just set.
     */
    private void initView() {
        ButterKnife.bind(this);
        setTitleText("添加银行卡");

        // The defaults are checked before any listener is attached, so no listener fires here;
        // accountType "personal" and payType "0" already match these buttons from their
        // initializers.
        mRbPersonal.setChecked(true);
        mRbOrder.setChecked(true);
        mRgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(checkedId==R.id.rb_personal){
                    accountType = "personal";
                    mTvCard.setText("储蓄卡号");
                    mTvName.setText("开户人姓名");
                    mEtCard.setHint("请输入储蓄卡号");
                    mEtName.setHint("请输入开户人姓名");
                }else{
                    accountType = "work";
                    mTvCard.setText("对公帐号");
                    mTvName.setText("公司名称");
                    mEtCard.setHint("请输入对公账号");
                    mEtName.setHint("请输入开户公司全称");
                }

                // Switching account type empties both inputs, so a number typed under one type is
                // never submitted under the other.
                mEtCard.setText("");
                mEtName.setText("");
            }
        });

        // Each settlement button unchecks the other itself; only the isChecked branch acts.
        // Tapping "day" sets payType "1" and unchecks "order", whose listener then runs with false
        // and changes nothing.
        mRbOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    payType = "0";
                    mRbDay.setChecked(false);
                }
            }
        });

        mRbDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    payType = "1";
                    mRbOrder.setChecked(false);
                }
            }
        });

    }

    @OnClick({R.id.rl_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_submit) {
            submit();
        }
    }

    /**
     * Inputs are trimmed, so input made only of spaces counts as empty. The bank name is checked
     * first, then the card and name, with the prompt for the chosen account type; the first empty
     * field stops the submit.
     */
    private void submit() {
        String bankName = mEtBankName.getText().toString().trim() ;
        String cardId = mEtCard.getText().toString().trim() ;
        String name = mEtName.getText().toString().trim() ;

        if (FormValidator.isEmpty(this,bankName,"请输入开户银行")){
            return;
        }

        if("personal".equals(accountType)){
            if (FormValidator.isEmpty(this,cardId,"请输入银行卡号")){
                return;
            }

            if (FormValidator.isEmpty(this,name,"请输入开户姓名")){
                return;
            }
        }else{
            if (FormValidator.isEmpty(this,cardId,"请输入对公帐号")){
                return;
            }

            if (FormValidator.isEmpty(this,name,"请输入公司名称")){
                return;
            }
        }


        // The extras carry the trimmed inputs plus the two state strings; the caller reads them
        // under these five keys.
        Intent intent = new Intent();
        intent.putExtra("bankName",bankName);
        intent.putExtra("cardId",cardId);
        intent.putExtra("name",name);
        intent.putExtra("payType",payType);
        intent.putExtra("accountType",accountType);
        // A caller must match result code 101 to pick up these extras.
        this.setResult(101,intent);
        finish();
    }



    /**
     * Returns null, and createPresenter passes that value on as the presenter.
     */
    protected AddBankPresenter newPresenter() {
        return null;
    }
}
