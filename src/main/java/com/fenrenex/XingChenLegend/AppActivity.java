/*
 * Hosts the game and carries out its dialog, purchase and screen requests. JniUtils posts Messages
 * to mHandler, which dispatches each ConstDefine code to a private method on the main thread.
 * WeChat payment checks the client and sends a PayReq built from the message Bundle. Alipay
 * payment runs PayTask on a new thread and posts a result back to the same handler. Outcomes reach
 * native code through JniUtils.showBuyProductResult, with pay type 1 for WeChat and 2 for Alipay.
 */
package com.fenrenex.XingChenLegend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.alipay.sdk.app.PayTask;
import com.fenrenex.XingChenLegend.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.UMGameAnalytics;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.Map;

public class AppActivity extends Cocos2dxActivity {
    private static AppActivity mAppActivity;
    public Context mContext = this.getContext();
    /**
     * Built with the no-argument constructor while the activity is constructed, so it attaches to
     * the main looper. Every dialog, window change and payment call below runs on the UI thread,
     * even when JniUtils is called from another thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes without a case here are dropped by the default branch.
            switch (msg.what){
                case ConstDefine.Show_Dialog:
                    showDialog(msg);
                    break;
                case ConstDefine.Buy_Product:
                    buyProduct(msg);
                    break;
                case ConstDefine.WX_Pay:
                    startWXPay(msg);
                    break;
                case ConstDefine.Ali_Pay:
                    startAliPay(msg);
                    break;
                case ConstDefine.WX_Pay_Result:
                    dealWXPay(msg);
                    break;
                case ConstDefine.Set_Screen_Lock:
                    setScreenLock(msg);
                    break;
                // Posted only by startAliPay's worker thread after a matching resultStatus. It
                // reports pay type 2 with result code 1.
                case ConstDefine.Ali_Pay_Result:
                    JniUtils.showBuyProductResult(2,1,"购买成功");
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppActivity = this;
        // Must come before native code calls JniUtils, whose static methods all dereference this
        // reference.
        JniUtils.init(this);
        WXPayEntryActivity.init(this);
        // Registers the app id once at startup; startWXPay creates its own API object for each
        // payment.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, ConstDefine.WX_APP_ID, false);
        api.registerApp(ConstDefine.WX_APP_ID);
        UMGameAnalytics.init ( this );
    }

    /**
     * msg.obj must be a String; both buttons only dismiss the dialog.
     */
    private void showDialog(Message msg){
        String msgStr = (String) msg.obj;
            Log.e("cocos2d-x debug info" , "AppActivity showDialog msgStr =" + msgStr);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("友情提示").setMessage(msgStr).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
    }

    /**
     * arg1 comes from JniUtils.sendScreenChangLiang. 1 sets FLAG_KEEP_SCREEN_ON and 0 clears it;
     * any other value, say 2, leaves the window unchanged.
     */
    private void setScreenLock(Message msg){
        int clTag = msg.arg1;
        Log.e("cocos2d-x debug info" , "AppActivity setScreenLock clTag=" + clTag);
        if(1 == clTag){
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else if(0 == clTag){
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    /**
     * Shows the product code from arg1 for confirmation. Confirm passes Product_Type_ZK to
     * ProductBuy.startBuyProduct, and cancel only dismisses, so a cancel reports nothing to native
     * code.
     */
    private void buyProduct(Message msg){
        int productType = msg.arg1;
        Log.e("cocos2d-x debug info" , "AppActivity buyProduct productType =" + productType);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("友情提示").setMessage("你确定购买商品吗?你购买的商品代码是 " + productType).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProductBuy.startBuyProduct(ConstDefine.Product_Type_ZK);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    private void startWXPay(Message msg){
        // Any exception in the body is only logged, and then no result reaches native code.
        try{
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, ConstDefine.WX_APP_ID,false);
            Log.e("cocos2d-x debug info" , "startWXPay");
            //判断是否安装了微信客户端
            if(!msgApi.isWXAppInstalled()){
                // Without the WeChat client, either button reports pay type 1 with result -2, and
                // no request is sent.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("友情提示").setMessage("需要安装微信客户端才能进行支付!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JniUtils.showBuyProductResult(1,-2,"购买结果");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JniUtils.showBuyProductResult(1,-2,"购买结果");
                    }
                });
                builder.create().show();
                return;
            }
            else if(!msgApi.isWXAppSupportAPI()){//判断微信版本是否支持该接口
                // Same handling, also result -2, when the installed client lacks the payment API.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("友情提示").setMessage("当前微信版本不支持支付，请更新微信客户端!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JniUtils.showBuyProductResult(1,-2,"购买结果");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JniUtils.showBuyProductResult(1,-2,"购买结果");
                    }
                });
                builder.create().show();
                return;
            }
            //构造支付请求
            PayReq req = new PayReq();
            // Keys match those JniUtils.startWXPay stores; a missing key leaves its field null.
            req.appId = msg.getData().getString("appId");
            req.partnerId = msg.getData().getString("partnerId");
            req.prepayId = msg.getData().getString("prepayId");
            req.nonceStr = msg.getData().getString("nonceStr");
            req.timeStamp = msg.getData().getString("timeStamp");
            req.packageValue = msg.getData().getString("packageValue");
            req.sign = msg.getData().getString("sign");
            req.extData = msg.getData().getString("extData");

            req.extData = "wx product";

            Log.e("cocos2d-x debug info" , "appId =" + req.appId);
            Log.e("cocos2d-x debug info" , "partnerId =" + req.partnerId);
            Log.e("cocos2d-x debug info" , "prepayId =" + req.prepayId);
            Log.e("cocos2d-x debug info" , "nonceStr =" + req.nonceStr);
            Log.e("cocos2d-x debug info" , "timeStamp =" + req.timeStamp);
            Log.e("cocos2d-x debug info" , "packageValue =" + req.packageValue);
            Log.e("cocos2d-x debug info" , "sign =" + req.sign);
            Log.e("cocos2d-x debug info" , "extData =" + req.extData);

            // Nothing is reported from here after sendReq; apart from the -2 cases, the WeChat
            // result path is dealWXPay.
            msgApi.sendReq(req);
        }catch (Exception e){
            Log.e("cocos2d-x debug info" , "startWXPay:" + e.toString());
        }
    }
    private void startAliPay(Message msg){
        // orderInfo is the string from JniUtils.startAliPay, passed to payV2 unchanged.
        final String orderInfo = (String) msg.obj;
        //支付宝要求在子线程中调用支付
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AppActivity.this);
                // payV2 blocks this worker thread until the flow ends and returns the result
                // fields as a map.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("cocos2d-x debug info" , "startAliPay result =" + result);
                // Calling equals on the literal makes a missing resultStatus count as no match.
                // Any other status is only logged, and nothing is sent to native code.
                if("9000".equals(result.get("resultStatus"))){
                    // Reporting goes back through mHandler, so it starts on the UI thread.
                    mHandler.sendEmptyMessage(ConstDefine.Ali_Pay_Result);
                }
            }
        }).start();
    }
    /**
     * Forwards arg1 unchanged as the result code. For example, arg1 0 reports (1, 0, "购买结果").
     */
    private void dealWXPay(Message msg){
        int errCode = msg.arg1;
        JniUtils.showBuyProductResult(1,errCode,"购买结果");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with UMGameAgent.onPause below, so analytics sees each foreground period.
        UMGameAgent.onResume ( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause ( this );
    }
}
