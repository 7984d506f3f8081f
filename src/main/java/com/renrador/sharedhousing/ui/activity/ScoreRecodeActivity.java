/*
 * Shows the points records as two swipeable tabs: income and expense details, and exchange
 * records. The fragments and their titles go to a pager adapter, and the tab strip is attached to
 * the pager with its own title array. Both lists must keep the same order.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.TabPagerAdapter;
import com.renrador.sharedhousing.ui.fragment.ExchangeRecorFragment;
import com.renrador.sharedhousing.ui.fragment.PaymentsRecorFragment;
import com.flyco.tablayout.SlidingTabLayout;

import presenter.BasePresenter;
import presenter.PaymentsRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecodeActivity extends BasePActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Passed to the tab strip. It repeats the labels in titles and must stay in the same order as
     * fragments.
     */
    private  String[] tabTitles = new String[]{"收支明细", "兑换记录"};
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_recode);
        initView();
    }



    private void initView() {
        ButterKnife.bind(this);
        setTitleText("积分记录");

        titles.add("收支明细");
        titles.add("兑换记录");

        fragments.add(new PaymentsRecorFragment());
        fragments.add(new ExchangeRecorFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments,titles);

        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }



    /**
     * Returns null, and createPresenter passes that value on as the presenter.
     */
    protected PaymentsRecordPresenter newPresenter() {
        return null;
    }
}
