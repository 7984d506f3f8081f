/*
 * Runs the withdrawal screen. The presenter fills the balance once at creation and the card list
 * on every resume, answering through showBalance and showCardList. Tapping a card only moves the
 * adapter's selection. The draw button checks the amount, the selection and the wallet-password
 * flag, then shows the password popup. When the password is complete, the popup hands the amount,
 * password and chosen card's bank id to the presenter.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.DrawCardAdapter;
import com.renrador.sharedhousing.entity.BalanceInfo;
import com.renrador.sharedhousing.entity.BankCard;
import com.renrador.sharedhousing.entity.CardListInfo;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.OnFinishInputListener;
import com.renrador.sharedhousing.widget.PayPwdDialog;

import presenter.WithDrawPresenter;

import java.util.List;

/**
 * Withdraws balance to one of the user's cards: pick a card, enter the amount, then the wallet
 * password in PayPwdDialog. Without a wallet password PayPwdActivity opens first.
 */
public class WithDrawActivity extends BasePActivity<WithDrawPresenter> {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.et_money)
    EditText etMoney;

    private DrawCardAdapter adapter;
    private PayPwdDialog pwdDialog;

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        // Binding must come before initView, which uses rvCard.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("提现");
        // The adapter starts with no data, and showCardList fills it later.
        adapter = new DrawCardAdapter(R.layout.item_draw_card, null);
        rvCard.setLayoutManager(new LinearLayoutManager(this));
        rvCard.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                adapter.setSelectedPosition(position);
                // Redraws every row so both the old and the new selection marks update.
                adapter.notifyDataSetChanged();
            }
        });
        // The balance loads only once per creation, unlike the card list.
        presenter.loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on resume so that a card added in AddBankActivity shows.
        presenter.loadCardList(this);
    }

    @OnClick({R.id.tv_add, R.id.tv_draw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                IntentUtils.startActivity(this, AddBankActivity.class);
                break;
            case R.id.tv_draw:
                submit(view);
                break;
            default:
                break;
        }
    }

    private void submit(View anchor) {
        // This is final so the password callback later sends the amount as it was typed at this
        // tap, even if the field changes afterwards.
        final String money = etMoney.getText().toString().trim();
        if (FormValidator.isEmpty(this, money, "请输入提现金额")) {
            return;
        }
        // The selection is read from the data, so it does not wait for the list to rebind.
        List<BankCard> cards = adapter.getData();
        int position = adapter.getSelectedPosition();
        if (cards.isEmpty() || position >= cards.size()) {
            ToastUtils.show(this, "请选择银行卡");
            return;
        }
        // This is final for the same reason: the bank id sent is that of the card chosen at this
        // tap.
        final BankCard card = cards.get(position);
        UserInfo userInfo = getMyApp().getUserInfo();
        // A flag of "0" means no wallet password is set yet, so the user is sent to set one
        // instead of seeing the popup. A null user skips this check and goes on to the popup.
        if (userInfo != null && "0".equals(userInfo.getHasWalletPwd())) {
            IntentUtils.startActivity(this, PayPwdActivity.class);
            return;
        }
        // A new popup is made on each tap, and the field holds the latest one for the callback to
        // dismiss.
        pwdDialog = new PayPwdDialog(this);
        pwdDialog.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pwdDialog.getPasswordView().setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinishInput(String pwd) {
                // The popup closes as soon as the password is complete; the outcome of the
                // withdrawal is left to the presenter.
                pwdDialog.dismiss();
                presenter.withdraw(money, pwd, card.getBankId(), WithDrawActivity.this);
            }
        });
    }

    public void showCardList(CardListInfo info) {
        // Replaces the whole list. The adapter's selected position is not reset here, so it may
        // point past a shorter list, which submit rejects.
        adapter.setNewData(info.getList());
    }

    public void showBalance(BalanceInfo info) {
        tvBalance.setText("可提现余额：￥" + info.getBalance());
    }
}
