/*
 * Shows the income and expense history as three swipeable tabs, each backed by a
 * TradeRecodeFragment created with its own type string. initView builds the titles and fragments
 * in matching order and hands them to a pager adapter. It then attaches the tab strip to the
 * pager.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.TabPagerAdapter;
import com.renrador.sharedhousing.ui.fragment.TradeRecodeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import presenter.BasePresenter;
import presenter.TradeRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class TradeRecodeActivity extends BasePActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Indexes of fragments and titles must stay aligned: position 0 holds the "3" fragment, 1 the
     * "1" fragment and 2 the "2" fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Same labels as titles; the tab strip uses this array while the adapter uses the list, so a
     * change must be made in both.
     */
    private String[] tabTitles = {"全部", "支出", "收入"};

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_recode);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("收支明细");
        titles.add("全部");
        titles.add("支出");
        titles.add("收入");
        fragments.add(TradeRecodeFragment.newInstance("3"));
        fragments.add(TradeRecodeFragment.newInstance("1"));
        fragments.add(TradeRecodeFragment.newInstance("2"));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the strip attaches to a pager that already has its pages.
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    protected TradeRecordPresenter newPresenter() {
        return null;
    }
}
