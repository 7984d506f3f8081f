/*
 * Shows each Search item's title in the tv_city view of the row layout; items must be Search
 * instances or the cast in convert fails.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.Search;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSearch(helper, (Search) item);
    }

    public SearchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Only the title is bound; no other Search field is shown.
     */
    protected void bindSearch(BaseViewHolder holder, Search search){
        holder.setText(R.id.tv_city, search.getTitle());
    }
}
