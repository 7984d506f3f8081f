/*
 * Holds three RecyclerView row holders for a city and address search screen: a city row with an
 * optional letter header, a row wrapping a four-column grid of hot cities, and an address result
 * row. Each holder exposes a nested callback interface and a setter for it. The owning adapter
 * creates the holders, binds data and sets the listener. Clicks are then forwarded to that
 * listener with the bound CityMode or Search.
 */
package com.renrador.sharedhousing.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchHolders {
    /**
     * Three distinct ints, 0, 1 and 2, naming the holder kinds below. Code that maps item types to
     * holders must keep them distinct.
     */
    public static final int TYPE_CITY = 0;
    public static final int TYPE_HOT_CITY = 1;
    public static final int TYPE_ADDRESS = 2;

    public static class CityLetterHolder extends RecyclerView.ViewHolder {
        private TextView letterView;
        private TextView cityView;
        private View lineView;
        private CityMode city;
        private CityLetterHolder.CityClickListener listener;

        public CityLetterHolder(View view) {
            super(view);
            letterView = view.findViewById(R.id.tv_letter);
            cityView = view.findViewById(R.id.tv_city);
            lineView = view.findViewById(R.id.line);
            // The click reads city and listener at the moment of the click, not when the listener
            // is set up. So setCity must run on every bind for a recycled holder to report its
            // current city. With no listener the click is ignored.
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCityClick(city);
                    }
                }
            });
        }

        /**
         * The letter header and its divider are shown or hidden together. Because holders are
         * recycled, each bind must call either showLetter or hideLetter, or a stale header from an
         * earlier row can remain visible.
         */
        public void showLetter(String letter) {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
            lineView.setVisibility(View.VISIBLE);
        }

        public void hideLetter() {
            letterView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        public void setCityName(String cityName) {
            cityView.setText(cityName);
        }

        public void setOnCityClickListener(CityLetterHolder.CityClickListener listener) {
            this.listener = listener;
        }

        public void setCity(CityMode city) {
            this.city = city;
        }

        public interface CityClickListener {
            void onCityClick(CityMode cityName);
        }
    }

    public static class HotCityHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        /**
         * The grid's own list of hot cities. The constructor copies the passed list into it, so
         * later changes to the caller's list do not reach this grid.
         */
        private List<CityMode> cities = new ArrayList<>();
        private HotCityHolder.HotCityClickListener listener;
        private Context context;

        public HotCityHolder(Context context, View view, List<CityMode> hotCities) {
            super(view);
            this.context = context;
            recyclerView = view.findViewById(R.id.rv_hot);
            cities.clear();
            cities.addAll(hotCities);
            setupRecycler();
        }

        private void setupRecycler() {
            recyclerView.setHasFixedSize(true);
            // Four columns, so for example ten hot cities lay out as rows of 4, 4 and 2.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            SearchHotAdapter adapter = new SearchHotAdapter(R.layout.search_hot_item, cities);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position indexes the same list that was handed to the adapter,
                    // so positions and cities line up. With no listener the click is dropped.
                    if (listener != null)
                        listener.onHotCityClick(cities.get(position));
                }
            });
        }

        public void setOnHotCityClickListener(HotCityHolder.HotCityClickListener listener) {
            this.listener = listener;
        }

        public interface HotCityClickListener {
            void onHotCityClick(CityMode hotCity);
        }
    }

    public static class SearchAddressHolder extends RecyclerView.ViewHolder {
        private TextView areaView;
        private TextView addressView;
        private TextView provinceView;
        private Search search;
        private SearchAddressHolder.AddressClickListener listener;

        /**
         * The texts and the reported Search are fixed here at construction, so this holder shows
         * one Search for its whole life. Showing a different result takes a new holder.
         */
        public SearchAddressHolder(View itemView, final Search search) {
            super(itemView);
            this.search = search;
            areaView = itemView.findViewById(R.id.tv_area);
            addressView = itemView.findViewById(R.id.tv_address);
            provinceView = itemView.findViewById(R.id.tv_provice);
            areaView.setText(this.search.getCity());
            addressView.setText(search.getTitle());
            provinceView.setText(this.search.getProvince());
            itemView.findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddressClick(search);
                }
            });
            // The province label reports a click too, with the same Search as the whole row.
            itemView.findViewById(R.id.tv_provice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddressClick(search);
                }
            });
        }

        public void setOnAddressClickListener(SearchAddressHolder.AddressClickListener listener) {
            this.listener = listener;
        }

        public interface AddressClickListener {
            void onAddressClick(Search addressInfo);
        }
    }
}
