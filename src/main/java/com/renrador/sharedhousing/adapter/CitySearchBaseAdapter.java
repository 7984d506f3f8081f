/*
 * Feeds a RecyclerView whose row 0 shows the current search, row 1 the hot-city block, and every
 * later row one city with an initial-letter header. getItemCount adds two to the city count, and
 * getItemViewType maps positions 0, 1 and 2+ to view types 0, 1 and 2. onBindViewHolder subtracts
 * two to index the city list. The first two holders get their data in their constructors, and
 * subclasses hook each new holder through initViewHolder.
 */
package com.renrador.sharedhousing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.Search;

import java.util.ArrayList;
import java.util.List;

public abstract class CitySearchBaseAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private Search currentSearch;

    /**
     * The constructor copies the caller's entries into these lists, so later changes to the
     * caller's lists don't reach them; a null argument leaves a list empty.
     */
    private List<CityMode> hotCities = new ArrayList<>();
    private List<CityMode> cities = new ArrayList<>();

    public CitySearchBaseAdapter(Context context, List<CityMode> hotCities, List<CityMode> cities,Search currentSearch) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (hotCities != null) {
            this.hotCities.clear();
            this.hotCities.addAll(hotCities);
        }
        if (cities != null) {
            this.cities.clear();
            this.cities.addAll(cities);
        }
        this.currentSearch=currentSearch;
    }

    /**
     * Called on each holder right after onCreateViewHolder builds it and before the RecyclerView
     * receives it.
     */
    abstract public void initViewHolder(RecyclerView.ViewHolder viewHolder);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == 0){//当前城市
            View view = inflater.inflate(R.layout.search_current_item, parent, false);
            viewHolder = new SearchHolders.SearchAddressHolder(view, currentSearch);
        } else if (itemType == 1){    //热点城市
            View view = inflater.inflate(R.layout.search_item_hot, parent, false);
            viewHolder = new SearchHolders.HotCityHolder(context, view, hotCities);
        } else if (itemType == 2){    //城市
            View view = inflater.inflate(R.layout.search_city_item, parent, false);
            viewHolder = new SearchHolders.CityLetterHolder(view);
        }
        initViewHolder(viewHolder);
        return viewHolder;
    }

    /**
     * The letter shows only where a city's initials differ, ignoring case, from the previous
     * city's. With initials A, A, B the rows at 0, 1, 2 show A, hide, show B. Cities must be
     * grouped by initials for each letter to appear once.
     */
    private void bindCityItem(SearchHolders.CityLetterHolder holder, int position) {
        holder.setCityName(cities.get(position).getCity());
        holder.setCity(cities.get(position));
        String catalog = cities.get(position).getInitials();
        //======显示和隐藏字母catalog
        if (position != 0) {  //判断前一个大写字母是否相同，如果相同，就隐藏
            String lastcatalog = cities.get(position - 1).getInitials();
            if (!catalog.equalsIgnoreCase(lastcatalog)) {

                holder.showLetter(catalog);
            } else {
                holder.hideLetter();
            }
        } else {//第一个城市始终显示
            holder.showLetter(catalog);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows 0 and 1 already received their data when their holders were built.
        if (position <= 1){
            return;
        }
        bindCityItem((SearchHolders.CityLetterHolder) holder , position - 2);
    }

    @Override
    public int getItemCount() {
        // The two fixed rows always precede the cities, so an empty city list still gives 2 rows.
        return cities.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        if (position == 1) return 1;
        if (position > 1) return 2;
        return 0;
    }
}
