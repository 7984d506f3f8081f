/*
 * Shows coupons in three tabs, each a CouponFragment created with the status string "1", "2" or
 * "3". The view pager and tab layout are linked without auto-refresh. updateTabTitle puts a count
 * into the matching tab title, and every title starts at zero.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.TabPagerAdapter;
import com.renrador.sharedhousing.ui.fragment.CouponFragment;

import presenter.BasePresenter;
import presenter.CouponListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BasePActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newCouponPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("优惠券");
        this.tabTitles.add("未使用（0）");
        this.tabTitles.add("使用记录（0）");
        this.tabTitles.add("已过期（0）");
        // The tab order must match updateTabTitle, which maps "1" to tab 0 and "2" to tab 1.
        this.fragments.add(CouponFragment.newInstance("1"));
        this.fragments.add(CouponFragment.newInstance("2"));
        this.fragments.add(CouponFragment.newInstance("3"));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles);
        this.mViewPager.setAdapter(pagerAdapter);
        // All three pages stay alive, because the limit of 2 covers the other two pages.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mTabLayout.setupWithViewPager(this.mViewPager, false);
    }

    /**
     * "1" maps to tab 0 and "2" to tab 1. Any other string, not only "3", updates tab 2; for
     * example, ("3", 4) sets the third title with 4.
     */
    public void updateTabTitle(String couponType, int cnt) {
        if (couponType.equals("1")) {
            this.mTabLayout.getTabAt(0).setText("未使用（" + cnt + ")");
        } else if (couponType.equals("2")) {
            this.mTabLayout.getTabAt(1).setText("使用记录（" + cnt + ")");
        } else {
            this.mTabLayout.getTabAt(2).setText("已过期（" + cnt + ")");
        }
    }

    protected CouponListPresenter newCouponPresenter() {
        return null;
    }
}
