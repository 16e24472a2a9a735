/*
 * Receives WeChat Pay's answer as a short-lived activity. The game activity registers itself
 * through init, and each incoming intent is handed to the WeChat API, which calls back onResp. A
 * pay-type response is then forwarded to that activity's handler as a message, and this screen
 * closes.
 */
package com.fenrenex.XingChenLegend.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.fenrenex.XingChenLegend.AppActivity;
import com.fenrenex.XingChenLegend.ConstDefine;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so that init, called from the game side, reaches the instances the system creates
     * later; it must be set before a pay answer arrives, because onResp dereferences it.
     */
    private static AppActivity mAppActivity;
    private IWXAPI api;
    public static void init(AppActivity appActivity){
        mAppActivity = appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConstDefine.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when an existing instance is reused for a new answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    //微信支付结果
    @Override
    public void onResp(BaseResp resp) {
        Log.e("cocos2d-x debug info" , "WXPayEntryActivity onResp errCode =" + resp.errCode);
        // Only pay answers are forwarded; for example, a cancelled payment's errCode of -2 travels
        // as arg1 = -2 under what = WX_Pay_Result.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            Message msg = new Message();
            msg.what = ConstDefine.WX_Pay_Result;
            msg.arg1 = resp.errCode;
            mAppActivity.mHandler.sendMessage(msg);
        }
        // Finishes for every answer, including ones that are not pay answers, so the blank screen
        // never stays on top of the game.
        finish();
    }
}
