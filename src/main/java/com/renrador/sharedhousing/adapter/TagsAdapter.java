/*
 * Shows tags as checkboxes and keeps the ids of checked tags in a list that outlives scrolling,
 * because each bind rebuilds a row's checked state from that list. getSelectedTagIds returns the
 * live list, not a copy, so a caller's edits to it change what rows show on their next bind.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends BaseQuickAdapter {
    private List<String> selectedTagIds = new ArrayList<>();

    public List<String> getSelectedTagIds() {
        return selectedTagIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (TagInfo) item);
    }

    public TagsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindTag(BaseViewHolder holder, final TagInfo tagInfo) {

        holder.setText(R.id.cb_check, tagInfo.getTagText());
        // A recycled row shows this tag's own state; the old tag's listener is dropped first.
        holder.setOnCheckedChangeListener(R.id.cb_check, null);
        holder.setChecked(R.id.cb_check, selectedTagIds.contains(tagInfo.getTagId()));
        holder.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps reach here, because the listener is detached while setChecked
                // restores state. Unchecking removes the first matching id.
                if (isChecked) {
                    selectedTagIds.add(tagInfo.getTagId());
                } else {
                    selectedTagIds.remove(tagInfo.getTagId());

                }
            }
        });
    }
}
