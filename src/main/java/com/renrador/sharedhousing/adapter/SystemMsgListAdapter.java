/*
 * Binds message rows whose time field and time format depend on the message type given at
 * construction. With "system_message" the time comes from getPostTime through formatDateTime; any
 * other type uses getTimestamp through formatMsgTime. Title and content are bound the same way in
 * both cases.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.MsgInfo;
import com.renrador.sharedhousing.utils.DateUtils;

import java.util.List;

public class SystemMsgListAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
    private String msgType;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgInfo msgInfo) {
        bindMsg(baseViewHolder, msgInfo);
    }

    public SystemMsgListAdapter(int layoutResId, @Nullable List<MsgInfo> data, String msgType) {
        super(layoutResId, data);
        this.msgType = msgType;
    }

    protected void bindMsg(BaseViewHolder holder, MsgInfo msgInfo) {
        // equals is called on the literal, so a null msgType takes the else branch.
        if ("system_message".equals(msgType)) {
            holder.setText(R.id.tv_title, msgInfo.getTitle())
                    .setText(R.id.tv_intro, msgInfo.getContent())
                    .setText(R.id.tv_time, DateUtils.formatDateTime(msgInfo.getPostTime()));
        } else {
            holder.setText(R.id.tv_title, msgInfo.getTitle())
                    .setText(R.id.tv_intro, msgInfo.getContent())
                    .setText(R.id.tv_time, DateUtils.formatMsgTime(msgInfo.getTimestamp()));
        }
    }
}
