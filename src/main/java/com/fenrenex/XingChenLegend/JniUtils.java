/*
 * Static bridge between native code and AppActivity. init stores the activity, and the other
 * methods either read from it or post a Message to its mHandler, so UI and payment work runs on
 * the main thread. Results flow back through showBuyProductResult, which queues the native
 * refreshResult on the GL thread. init must run first.
 */
package com.fenrenex.XingChenLegend;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.AndroidException;
import android.util.Log;

public class JniUtils {
    public static AppActivity mAppActivity;
    public static void init(AppActivity appActivity){

        // Called from AppActivity.onCreate; a later activity replaces the earlier reference.
        mAppActivity = appActivity;
    }
    //获取网卡mac地址
    public static String getMacAdress() throws AndroidException {
        // Delegates to GetMacAddress with the activity, and logs the value before returning it.
        String macAddress = GetMacAddress.getMac(mAppActivity);
        Log.e("cocos2d-x debug info" , "JniUtils macAddress =" + macAddress);
        return macAddress;
    }

    //获取应用的版本号
    public static String getVersion(){

        PackageManager packageManager = mAppActivity.getPackageManager();           // 获取packagemanager
        PackageInfo info = null;
        try {
            // Besides returning versionName, this posts a Show_Dialog message that displays it.
            info = packageManager.getPackageInfo(mAppActivity.getPackageName(),0);
            Message msg = new Message();
            msg.what = ConstDefine.Show_Dialog;
            msg.obj = "你的程序版本是 " + info.versionName;
            mAppActivity.mHandler.sendMessage(msg);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException, and no dialog is posted then.
        return "";
    }

    public static String getPackageName(){
        // Posts a dialog with the package name and also returns the name.
        Message msg = new Message();
        msg.what = ConstDefine.Show_Dialog;
        msg.obj = "你的包名是 "+ mAppActivity.getPackageName();
        mAppActivity.mHandler.sendMessage(msg);

        return mAppActivity.getPackageName();
    }

    public static void sendBuyProduct(int productType, int tag){
        Message msg = new Message();
        msg.what = ConstDefine.Buy_Product;
        // Only productType is passed in arg1; AppActivity.buyProduct shows it in its confirmation
        // text.
        msg.arg1 = productType;
        mAppActivity.mHandler.sendMessage(msg);
    }

    public static void sendScreenChangLiang(int CLTag){
        Log.e("cocos2d-x debug info" , "CLTag = " + CLTag);
        Message msg = new Message();
        msg.what = ConstDefine.Set_Screen_Lock;
        // AppActivity.setScreenLock acts on 1 and 0 only.
        msg.arg1 = CLTag;
        mAppActivity.mHandler.sendMessage(msg);
    }
    /**
     * 微信支付
     */
    public static void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign, String extData){
        Log.e("cocos2d-x debug info" , "in java startWXPay");
        Message msg = new Message();
        msg.what = ConstDefine.WX_Pay;
        //传入支付所需的参数
        Bundle mBundle = new Bundle();
        // Each key must match the one AppActivity.startWXPay reads back.
        mBundle.putString("appId",appId);
        mBundle.putString("partnerId",partnerId);
        mBundle.putString("prepayId",prepayId);
        mBundle.putString("nonceStr",nonceStr);
        mBundle.putString("timeStamp",timeStamp);
        mBundle.putString("packageValue",packageValue);
        mBundle.putString("sign",sign);
        mBundle.putString("extData",extData);
        msg.setData(mBundle);
        mAppActivity.mHandler.sendMessage(msg);
    }
    public static void startAliPay(String orderInfo){
        Message msg = new Message();
        msg.what = ConstDefine.Ali_Pay;
        // AppActivity runs this order off the UI thread.
        msg.obj = orderInfo;
        mAppActivity.mHandler.sendMessage(msg);
    }
    //调用cocos2d-x的函数
    public static void showBuyProductResult(final int payType, final int resultCode, final String resultStr){
        // Queues refreshResult on the GL thread, so native code receives it there from any calling
        // thread.
        mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                refreshResult(payType, resultCode,resultStr);
            }
        });
    }
    /**
     * Implemented in the cocos2dcpp library loaded by App. AppActivity passes payType 1 for WeChat
     * and 2 for Alipay.
     */
    public static native void refreshResult(int payType, int resultCode,final String resultStr);
}
