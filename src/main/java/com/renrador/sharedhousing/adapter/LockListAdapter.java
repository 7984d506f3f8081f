/*
 * Lists smart-lock rooms with a picture, the room name, the stay duration and the lock password,
 * styled by whether the lock is enabled; convert passes each item to bindLock.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.LockInfo;
import com.renrador.sharedhousing.utils.ImageLoader;

import java.util.List;

/**
 * 智能开锁列表适配器
 */

public class LockListAdapter extends BaseQuickAdapter<LockInfo, BaseViewHolder> {

    public LockListAdapter(int layoutResId, @Nullable List<LockInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockInfo item) {
        bindLock(helper, item);
    }

    /**
     * 绑定锁房间信息
     */
    protected void bindLock(BaseViewHolder holder, LockInfo lockInfo) {
        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageLoader.load(mContext, lockInfo.getImage(), imageView);

        holder.setText(R.id.tv_room, "房间:" + lockInfo.getRoomName())
                .setText(R.id.tv_time, "入住:" + lockInfo.getDuration())
                .setText(R.id.tv_pwd, "锁密码:" + lockInfo.getLockPwd());
        // Only "1" counts as enabled, which gives dark room text, a red password, the in-progress
        // icon and "有效"; any other value gets light and grey text, the timed-out icon and "无效".
        // Both branches set every styled field because a recycled row keeps its previous colours.
        // getIsEnable must not return null.
        if (lockInfo.getIsEnable().equals("1")) {
            //能
            holder.setTextColor(R.id.tv_room, mContext.getResources().getColor(R.color.tab_text_black))
                    .setTextColor(R.id.tv_pwd, mContext.getResources().getColor(R.color.red))
                    .setImageResource(R.id.iv_right_bg, R.drawable.icon_time_ing)
                    .setText(R.id.tv_right, "有效");
        } else {
            holder.setTextColor(R.id.tv_room, mContext.getResources().getColor(R.color.tab_text_light))
                    .setTextColor(R.id.tv_pwd, mContext.getResources().getColor(R.color.tab_text_nor))
                    .setImageResource(R.id.iv_right_bg, R.drawable.icon_time_out)
                    .setText(R.id.tv_right, "无效");
        }
    }
}
