/*
 * Lists cities grouped by initials: each row shows a city label and, when its initials differ from
 * the row above, a letter header with a divider line. Grouping compares against getData(), so each
 * letter gets one header only when the list is sorted by initials.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;

import java.util.List;

/**
 * 城市列表适配器
 */

public class CityAdapter extends BaseQuickAdapter<CityMode, BaseViewHolder> {
    public CityAdapter(int layoutResId, @Nullable List<CityMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityMode item) {
        bindCity(helper, item);
    }

    protected void bindCity(BaseViewHolder holder, CityMode mode) {
        // A non-empty name is shown first; the city field is used only when the name is empty.
        if (TextUtils.isEmpty(mode.getName())) {
            holder.setText(R.id.tv_city, mode.getCity());
        } else {
            holder.setText(R.id.tv_city, mode.getName());
        }

        View lineView = holder.getView(R.id.line);
        TextView letterView = holder.getView(R.id.tv_letter);
        String letter = mode.getInitials();

        // Rows without initials stop here, with no header or line.
        if (TextUtils.isEmpty(letter)) {
            letterView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            return;
        }

        // Subtracting one assumes a single row before the data, so position is the data index.
        // previousLetter holds the initials of the item just before it.
        int position = holder.getLayoutPosition() - 1;
        // The first data row always gets a header, since there is no earlier item to compare it
        // with.
        if (position != 0) {
            String previousLetter = getData().get(position - 1).getInitials();
            // The comparison ignores case, so "b" after "B" shows no header. Both branches set
            // visibility explicitly because a recycled row keeps whatever state it last had.
            if (!letter.equalsIgnoreCase(previousLetter)) {
                letterView.setVisibility(View.VISIBLE);
                letterView.setText(letter);
                lineView.setVisibility(View.VISIBLE);
            } else {
                letterView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        } else {
            letterView.setVisibility(View.VISIBLE);
            letterView.setText(letter);
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
