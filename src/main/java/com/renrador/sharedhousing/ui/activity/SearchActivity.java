/*
 * Lets the user pick a city or a place, then either returns it to the caller or opens
 * SearchResultActivity with it. onCreate binds views, initViews builds the adapters and asks the
 * presenter for cities, and setListeners wires taps and typing; the presenter answers through
 * showCityInfo and showSearchResult. rvCity shows a current-location header, a hot-city grid
 * header and the joined cities, while rvResult shows keyword matches and replaces rvCity only
 * while it has entries. Every selection tap ends in finishWithSelection, which reads the flag
 * captured in initViews, and onStart/onStop run the shared MyApp location helper.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.CityAdapter;
import com.renrador.sharedhousing.adapter.SearchAdapter;
import com.renrador.sharedhousing.adapter.SearchHotAdapter;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.Search;
import com.renrador.sharedhousing.entity.SearchCityInfo;
import com.renrador.sharedhousing.entity.SearchInfo;
import com.renrador.sharedhousing.utils.IntentUtils;

import app.location.LocationService;
import presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BasePActivity<SearchPresenter> {
    /**
     * Holds the current-location header, the hot-city grid header and the joined-city rows.
     */
    @BindView(R.id.recycler)
    RecyclerView rvCity;
    @BindView(R.id.rv_search)
    RecyclerView rvResult;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Both lists are replaced by showCityInfo; the empty starting list lets hotAdapter begin with
     * no items.
     */
    private List<CityMode> hotCities = new ArrayList<>();
    private List<CityMode> joinCities = new ArrayList<>();
    private SearchHotAdapter hotAdapter;
    private CityAdapter cityAdapter;
    private SearchAdapter resultAdapter;

    private LocationService locationTracker;
    private TextView areaText;
    private TextView addressText;
    private TextView provinceText;
    /**
     * Read from the "flag" extra in initViews; the value "choose_city" makes finishWithSelection
     * return a result instead of opening SearchResultActivity.
     */
    private String flag;

    /**
     * Must run after initViews, because it dereferences the three adapters created there; onCreate
     * keeps that order.
     */
    public void setListeners() {
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData returns the adapter's current list, so the position indexes whatever
                // showCityInfo last set.
                List<CityMode> cityModes = adapter.getData();
                CityMode cityMode = cityModes.get(position);
                // A null Search sends finishWithSelection down the city branch, which passes empty
                // keyword and coordinates.
                finishWithSelection(cityMode, null);
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Search> searches = adapter.getData();
                Search search = searches.get(position);
                // A null CityMode sends the Search branch, which carries the title and
                // coordinates.
                finishWithSelection(null, search);
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CityMode> cityModes = adapter.getData();
                CityMode cityMode = cityModes.get(position);
                finishWithSelection(cityMode, null);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit with text triggers presenter.search, and showSearchResult then picks
                // the visible list; clearing the box, for example deleting "ab" character by
                // character, restores the city list without a final search.
                String searchStr = s.toString();
                if (TextUtils.isEmpty(searchStr)) {
                    rvResult.setVisibility(View.GONE);
                    rvCity.setVisibility(View.VISIBLE);
                    return;
                }
                presenter.search(searchStr);
            }
        });
    }

    /**
     * The listener is registered before start so updates reach MyApp.locationListener; "from" 0,
     * also the default when absent, applies the default option, 1 applies the user option, and any
     * other value keeps the option already applied.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationTracker = MyApp.locationHelper;
        locationTracker.registerListener(MyApp.locationListener);
        int from = getIntent().getIntExtra("from", 0);
        if(from == 0) {
            locationTracker.applyOption(locationTracker.createDefaultOption());
        } else if(from == 1) {
            locationTracker.applyOption(locationTracker.getUserOption());
        }
        locationTracker.start();
    }

    /**
     * Mirrors onStart, so the shared listener stays registered only while this activity is
     * started.
     */
    @Override
    protected void onStop() {
        super.onStop();
        locationTracker.unregisterListener(MyApp.locationListener);
        locationTracker.stop();
    }

    /**
     * Delegates to newPresenter, a protected hook a subclass can override to supply another
     * SearchPresenter.
     */
    @Override
    protected SearchPresenter createPresenter() {
        return newPresenter();
    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter();
    }

    /**
     * The city lists requested here arrive later through showCityInfo.
     */
    private void initViews() {
        presenter.loadCities(this);

        // Both headers are inflated without a parent; they are attached to cityAdapter below, top
        // view first.
        View topView = View.inflate(this, R.layout.search_current_item, null);
        View hotView = View.inflate(this, R.layout.search_item_hot, null);
        areaText = topView.findViewById(R.id.tv_area);
        addressText = topView.findViewById(R.id.tv_address);
        provinceText = topView.findViewById(R.id.tv_provice);
        flag = getIntent().getStringExtra("flag");
        // Filled once from the last known location. If MyApp.lastLocation is null, the fields stay
        // unset, and tapping still returns this object.
        final Search search = new Search();
        if (MyApp.lastLocation != null) {
            search.setCity(MyApp.lastLocation.getCity());
            search.setCity_code(String.valueOf(MyApp.lastLocation.getCityCode()));
            search.setTitle(MyApp.lastLocation.getAddrStr());
            search.setLat(MyApp.lastLocation.getLatitude());
            search.setLng(MyApp.lastLocation.getLongitude());
            search.setProvince(MyApp.lastLocation.getProvince());
        }
        // The labels are set once from this Search; nothing in this class refreshes them when the
        // location changes.
        areaText.setText(search.getCity());
        addressText.setText(search.getTitle());
        provinceText.setText(search.getProvince());
        // The address row and the province label both return the same current-location Search.
        topView.findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithSelection(null, search);
            }
        });

        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithSelection(null, search);
            }
        });

        RecyclerView rvHot = hotView.findViewById(R.id.rv_hot);
        rvHot.setHasFixedSize(true);
        // Hot cities are laid out four per row.
        rvHot.setLayoutManager(new GridLayoutManager(this, 4));
        hotAdapter = new SearchHotAdapter(R.layout.search_hot_item, hotCities);
        rvHot.setAdapter(hotAdapter);

        // Starts with null data; showSearchResult fills it.
        resultAdapter = new SearchAdapter(R.layout.search_city_item, null);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setHasFixedSize(true);
        rvResult.setAdapter(resultAdapter);

        cityAdapter = new CityAdapter(R.layout.search_city_item, null);
        // Header order puts the current location above the hot grid, both above the joined cities.
        cityAdapter.addHeaderView(topView);
        cityAdapter.addHeaderView(hotView);
        rvCity.setHasFixedSize(true);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initViews();
        setListeners();
    }

    /**
     * Keeps the fields pointing at the same lists the adapters now show.
     */
    public void showCityInfo(SearchCityInfo searchCityInfo) {
        hotCities = searchCityInfo.getList_hotcity();
        joinCities = searchCityInfo.getList_joincity();
        hotAdapter.setNewData(hotCities);
        cityAdapter.setNewData(joinCities);
    }

    /**
     * Callers pass exactly one non-null argument; a null cityMode means the Search is used. Both
     * routes send the same five keys, and a city pick sends empty strings for key_word, lat and
     * lng. Coordinates go as strings, so a latitude of 31.2 becomes "31.2". Example: a hot-city
     * tap with flag "choose_city" returns result 66 with that city's name and code; without the
     * flag, the same values open SearchResultActivity.
     */
    public void finishWithSelection(CityMode cityMode, Search search) {
        if("choose_city".equals(flag)) {
            Intent intent = new Intent();
            if(cityMode == null) {
                intent.putExtra("city_name", search.getCity());
                intent.putExtra("city_code", search.getCity_code());
                intent.putExtra("key_word", search.getTitle());
                intent.putExtra("lat", String.valueOf(search.getLat()));
                intent.putExtra("lng", String.valueOf(search.getLng()));
            } else {
                intent.putExtra("city_name", cityMode.getCity());
                intent.putExtra("city_code", cityMode.getCityCode());
                intent.putExtra("key_word", "");
                intent.putExtra("lat", "");
                intent.putExtra("lng", "");
            }
            // Callers must check for result code 66 to read these extras.
            setResult(66, intent);
        } else {
            String[] keys = new String[]{"city_name", "city_code", "key_word", "lat", "lng"};
            if (cityMode == null) {
                IntentUtils.startActivity(this, SearchResultActivity.class, keys, new Object[]{search.getCity(), search.getCity_code(), search.getTitle(),
                        String.valueOf(search.getLat()), String.valueOf(search.getLng())});
            } else {
                IntentUtils.startActivity(this, SearchResultActivity.class, keys, new Object[]{cityMode.getCity(), cityMode.getCityCode(), "", "", ""});
            }
        }
        // Runs on both routes, so this screen never stays open after a selection.
        finish();
    }

    /**
     * Closes without setting a result; the click is wired in SearchActivity_ViewBinding.
     */
    @OnClick(R.id.iv_bg)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bg) {
            finish();
        }
    }

    public void showSearchResult(SearchInfo searchInfo) {
        List<Search> searches = searchInfo.getList();
        // A null or empty list keeps the city list shown and leaves the previous results in
        // resultAdapter.
        if(searches != null && searches.size() > 0) {
            rvResult.setVisibility(View.VISIBLE);
            rvCity.setVisibility(View.GONE);
            resultAdapter.setNewData(searchInfo.getList());
        } else {
            rvResult.setVisibility(View.GONE);
            rvCity.setVisibility(View.VISIBLE);
        }
    }
}
