/*
 * Shows the user's bank cards in a list and opens AddBankActivity from the top bar's right-hand
 * text. The presenter, created in the base onCreate, fetches the cards on each onResume and hands
 * them back through showCardList, which replaces the adapter's data.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.BankCardAdapter;
import com.renrador.sharedhousing.entity.CardListInfo;
import com.renrador.sharedhousing.utils.IntentUtils;

import presenter.CardListPresenter;

/**
 * The user's bank cards; tv_right opens AddBankActivity. The list reloads on every resume, so a
 * card just added shows.
 */
public class CardListActivity extends BasePActivity<CardListPresenter> {
    @BindView(R.id.rv_card)
    RecyclerView rvCard;

    private BankCardAdapter adapter;

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks views up in it, and binding
        // must come before initView, which uses rvCard.
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A String argument picks the base class's setTitle(String), which writes tvTopTitle, over
        // Activity.setTitle(CharSequence).
        setTitle("我的银行卡");
        setRightText("添加");
        adapter = new BankCardAdapter(R.layout.item_bank_card, null);
        rvCard.setLayoutManager(new LinearLayoutManager(this));
        rvCard.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvCard.getParent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadCards(this);
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        IntentUtils.startActivity(this, AddBankActivity.class);
    }

    public void showCardList(CardListInfo info) {
        adapter.setNewData(info.getList());
    }
}
