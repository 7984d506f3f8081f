/*
 * A short-lived entry activity. onCreate has the WeChat API parse the launching intent and route
 * it to onReq or onResp on this handler, then closes the screen straight away.
 */
package com.renrador.sharedhousing.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.FilterOptions;
import app.pay.WxPayHelper;

/**
 * Where WeChat answers a pay request (WxPayHelper): the answer is handed on, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WeChat API object is created for each launch with the app id, and the launching intent
        // is dispatched to this activity's callbacks.
        WXAPIFactory.createWXAPI(this, FilterOptions.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are passed on, as their errCode; all other response types are
        // dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayHelper.deliver(this, resp.errCode);
        }
    }
}
