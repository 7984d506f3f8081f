/*
 * Lists bookable time periods, checks the selected row and copies the chosen period's text into an
 * outside TextView. selectedPosition decides which row is checked during binding, while
 * selectedPeriod holds the chosen item for callers. selectPosition updates both, plus the text and
 * the rows.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.HotelDetailInfo;

import java.util.List;

public class SelectTimeAdapter extends BaseQuickAdapter<HotelDetailInfo.PeriodListBean, BaseViewHolder> {
    private TextView timeView;
    private HotelDetailInfo.PeriodListBean selectedPeriod;
    /**
     * Starts at 0, so the first row draws checked before any selection is made.
     */
    private int selectedPosition = 0;

    public SelectTimeAdapter(int layoutResId, @Nullable List<HotelDetailInfo.PeriodListBean> data, TextView timeView) {
        super(layoutResId, data);
        this.timeView = timeView;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotelDetailInfo.PeriodListBean periodListBean) {
        bindPeriod(baseViewHolder, periodListBean);
    }

    protected void bindPeriod(BaseViewHolder holder, HotelDetailInfo.PeriodListBean periodListBean) {
        holder.setText(R.id.tv_content, periodListBean.getValue());
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.setChecked(R.id.rv_button, true);
        } else {
            holder.setChecked(R.id.rv_button, false);
        }
    }

    public HotelDetailInfo.PeriodListBean getSelectedPeriod() {
        return selectedPeriod;
    }

    public void setSelectedPeriod(HotelDetailInfo.PeriodListBean selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    /**
     * Redraws every row so the old one unchecks; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public void selectPosition(int position) {
        List<HotelDetailInfo.PeriodListBean> list = getData();
        selectedPosition = position;
        setSelectedPeriod(list.get(position));
        timeView.setText(list.get(position).getValue());
        notifyDataSetChanged();
    }

    /**
     * Sets the period and the text to the first item but leaves selectedPosition and the rows as
     * they are; an empty list throws IndexOutOfBoundsException.
     */
    public void selectFirst() {
        List<HotelDetailInfo.PeriodListBean> dataList = getData();
        setSelectedPeriod(dataList.get(0));
        timeView.setText(dataList.get(0).getValue());
    }
}
