/*
 * Loads the native cocos2dcpp library, then at startup turns on Umeng logging and initializes the
 * Umeng Cocos configuration with an app key, a channel and the phone device type.
 */
package com.fenrenex.XingChenLegend;

import android.app.Application;
import android.util.Log;

import com.umeng.common.UMCocosConfigure;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    private static final String TAG = App.class.getName();
    static {
        // Runs once, when the class is initialized, so native methods are linked before any
        // activity starts.
        System.loadLibrary("cocos2dcpp");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("cocos2d-x", "Application onCreate");
        /** 设置Log开关 **/
        UMConfigure.setLogEnabled(true);
        /**
         * 初始化接口，
         * 参数分别为：应用的上下文参数，应用申请的Appkey，应用渠道号，设备类型，Push推送Secret
         **/
        UMCocosConfigure.init(this,"YOUR_UMENG_APPKEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,null);
    }
}
