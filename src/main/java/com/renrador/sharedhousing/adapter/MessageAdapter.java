/*
 * Wraps a list of strings for message rows. bindMessage sets nothing, so each row shows its layout
 * exactly as inflated and the string items are never displayed.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息列表适配器
 */

public class MessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMessage(helper, item);
    }

    /**
     * 绑定消息信息
     */
    protected void bindMessage(BaseViewHolder holder, String s) {

    }
}
