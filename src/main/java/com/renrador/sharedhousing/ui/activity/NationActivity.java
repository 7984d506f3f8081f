/*
 * Shows a country or region picker. The presenter loads the data, and showCityInfo refills a main
 * list plus a four-column grid of hot entries that sits in the main list's header. A tap on either
 * list returns the chosen CityMode to the calling activity and closes this one. Both adapters are
 * given the two list fields once in initView, so later data arrives only by refilling those same
 * list objects and notifying the adapters.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.CityAdapter;
import com.renrador.sharedhousing.adapter.SearchHotAdapter;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.SearchCityInfo;

import presenter.NationPresenter;

import java.util.ArrayList;
import java.util.List;

public class NationActivity extends BasePActivity<NationPresenter> {

    @BindView(R.id.rv_country)
    RecyclerView mRvCountry;

    /**
     * Backing list for the main RecyclerView, handed to mAdapter in initView, so it is cleared and
     * refilled in place and never reassigned; hotCityList plays the same role for the hot grid.
     */
    private List<CityMode> cityList = new ArrayList<>();
    private List<CityMode> hotCityList = new ArrayList<>();

    private CityAdapter mAdapter;
    private SearchHotAdapter mHotAdapter;

    /**
     * Delegates to createNationPresenter, so a subclass can supply another presenter by overriding
     * only that factory.
     */
    @Override
    protected NationPresenter createPresenter() {
        return createNationPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        // Binds mRvCountry and the back-button click before initView reads mRvCountry.
        ButterKnife.bind(this);
        initView();
    }

    protected NationPresenter createNationPresenter() {
        return new NationPresenter();
    }

    private void initView() {
        setTitle("选择国家或地区");
        // Only starts the load; the results come back through showCityInfo.
        presenter.loadCityList(NationActivity.this);
        // The hot grid is inflated as the main list's header, so it scrolls together with the
        // country list instead of being a separate pane.
        View headerView = View.inflate(NationActivity.this, R.layout.search_item_hot, null);
        RecyclerView rvHot = headerView.findViewById(R.id.rv_hot);
        rvHot.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvHot.setLayoutManager(manager);
        mHotAdapter = new SearchHotAdapter(R.layout.search_hot_item, hotCityList);
        rvHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each listener reads the tapped adapter's own data, so the grid picks from
                // hotCityList and the main list from cityList.
                List<CityMode> data = adapter.getData();
                selectCity(data.get(position));
            }
        });
        mRvCountry.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CityAdapter(R.layout.search_city_item, cityList);
        mRvCountry.setHasFixedSize(true);
        mRvCountry.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CityMode> data = adapter.getData();
                selectCity(data.get(position));
            }
        });
    }

    /**
     * Returns the item under the extra key data with result code 1, not RESULT_OK (which is -1),
     * so the caller must check for 1. CityMode has to be Serializable or Parcelable for putExtra
     * to accept it.
     */
    public void selectCity(CityMode item) {
        Intent intent = new Intent();
        intent.putExtra("data", item);
        setResult(1, intent);
        this.finish();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * A null list in the response empties the matching list rather than leaving stale entries, and
     * both adapters are then told to redraw.
     */
    public void showCityInfo(SearchCityInfo cityInfo) {
        if (cityInfo.getList() == null) {
            cityList.clear();
        } else {
            cityList.clear();
            cityList.addAll(cityInfo.getList());
        }
        if (cityInfo.getList_hotcity() == null) {
            hotCityList.clear();
        } else {
            hotCityList.clear();
            hotCityList.addAll(cityInfo.getList_hotcity());
        }
        mHotAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }
}
