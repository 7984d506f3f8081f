package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.TabPagerAdapter;
import com.renrador.sharedhousing.ui.fragment.CheckCouponFragment;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons for one booking in two tabs: usable (type "1", a tap picks it) and unusable (type "2").
 * Extras "hotel_id", "room_id", "order_price". Each fragment loads its own list.
 */
public class CheckCouponActivity extends BasePActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_coupon);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("选择优惠券");
        String hotelId = getIntent().getStringExtra("hotel_id");
        String roomId = getIntent().getStringExtra("room_id");
        String orderPrice = getIntent().getStringExtra("order_price");
        tabTitles.add("可用优惠券（0）");
        tabTitles.add("不可用优惠券（0）");
        // Types "1" and "2" follow tab order 0 and 1, and updateTabTitle depends on that order.
        fragments.add(CheckCouponFragment.newInstance("1", hotelId, roomId, orderPrice));
        fragments.add(CheckCouponFragment.newInstance("2", hotelId, roomId, orderPrice));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager, false);
    }

    /**
     * Called by CheckCouponFragment when its list arrives: type "1" is the first tab, any other
     * the second.
     */
    public void updateTabTitle(String type, int cnt) {
        if ("1".equals(type)) {
            mTabLayout.getTabAt(0).setText("可用优惠券（" + cnt + "）");
        } else {
            mTabLayout.getTabAt(1).setText("不可用优惠券（" + cnt + "）");
        }
    }
}
