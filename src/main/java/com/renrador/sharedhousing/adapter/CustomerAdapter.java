/*
 * Lists tenants with their name and ID details. In "add" mode each row also has a check icon that
 * shows whether the tenant's ID is in tenantMap; any other mode string hides the icon. addTenant
 * and removeTenant change that map and redraw all rows. addData is overridden so that it marks a
 * tenant as selected and does not append a row.
 */
package com.renrador.sharedhousing.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.TeantInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 租客列表适配器
 */

public class CustomerAdapter extends BaseQuickAdapter<TeantInfo, BaseViewHolder> {

    /**
     * Keyed by tenant ID, so adding a tenant whose ID is already present replaces the earlier
     * entry.
     */
    private Map<String, TeantInfo> tenantMap = new HashMap<>();//选中租客集合
    private final String mode;

    public CustomerAdapter(int layoutResId, @Nullable List<TeantInfo> data, String mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    public void addData(TeantInfo data) {
        addTenant(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeantInfo item) {
        bindTenant(helper, item);
    }

    /**
     * 绑定信息
     */
    protected void bindTenant(BaseViewHolder holder, TeantInfo info) {
        if ("add".equals(mode)) {
            holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            if (tenantMap.get(info.getTenantId()) == null) {
                holder.setImageResource(R.id.iv_check, R.drawable.radio_uncheck);
            } else {
                holder.setImageResource(R.id.iv_check, R.drawable.radio_check);
            }
        } else {
            holder.getView(R.id.iv_check).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, info.getTrueName())
                .setText(R.id.tv_info, info.getIdName() + ":" + info.getIdNumber());
    }

    /**
     * 添加租客
     */
    public void addTenant(TeantInfo info) {
        tenantMap.put(info.getTenantId(), info);
        notifyDataSetChanged();
    }

    /**
     * 删除租客
     */
    public void removeTenant(TeantInfo info) {
        tenantMap.remove(info.getTenantId());
        notifyDataSetChanged();
    }

    public Map<String, TeantInfo> getTenantMap() {
        return tenantMap;
    }

    /**
     * The map is replaced without a redraw, so callers must notify the adapter before the check
     * icons change.
     */
    public void setTenantMap(Map<String, TeantInfo> tenantMap) {
        this.tenantMap = tenantMap;
    }
}
