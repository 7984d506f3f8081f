/*
 * Shows a hotel's comments, optionally narrowed to one room, in three tabs. Each tab is a
 * CommentFragment created with the type string "", "1" or "2". The public updateTabTitle method
 * writes counts into the first two tab titles, which start at zero. The tabs are wired to the
 * pager without auto-refresh, so titles set this way stay put.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.TabPagerAdapter;
import com.renrador.sharedhousing.ui.fragment.CommentFragment;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BasePActivity {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("用户评价");
        String hotelId = getIntent().getStringExtra("hotel_id");
        String roomId = getIntent().getStringExtra("room_id");
        // A missing or empty room_id becomes "", so the fragments never receive null for the room.
        String roomIdOrEmpty = "";
        if (!TextUtils.isEmpty(roomId)) {
            roomIdOrEmpty = roomId;
        }
        // Counts start at 0 until updateTabTitle replaces them.
        this.tabTitles.add("全部（0）");
        this.tabTitles.add("晒图（0）");
        this.tabTitles.add("最新");
        this.fragments.add(CommentFragment.newInstance("", hotelId, roomIdOrEmpty));
        this.fragments.add(CommentFragment.newInstance("1", hotelId, roomIdOrEmpty));
        this.fragments.add(CommentFragment.newInstance("2", hotelId, roomIdOrEmpty));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments, this.tabTitles);
        this.mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all fragments alive while the user switches tabs.
        this.mViewPager.setOffscreenPageLimit(2);
        // Passing false stops the TabLayout from rebuilding its tabs from the adapter, so titles
        // changed by updateTabTitle are not overwritten.
        this.mTabLayout.setupWithViewPager(this.mViewPager, false);
    }

    /**
     * Type "" updates tab 0 and "1" updates tab 1; any other type, including "2", changes nothing.
     * For example, ("1", 7) puts 7 into the second tab title.
     */
    public void updateTabTitle(String type, int cnt) {
        if (type.equals("")) {
            this.mTabLayout.getTabAt(0).setText("全部（" + cnt + ")");
        } else if (type.equals("1")) {
            this.mTabLayout.getTabAt(1).setText("晒图（" + cnt + ")");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
