/* Stand-in for Umeng analytics' cocos2d-x set-up (no registry here serves the SDK): logs the call. */
package com.umeng.common;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class UMCocosConfigure {
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (UMConfigure.logEnabled) {
            Log.i("Umeng", "UMCocosConfigure.init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
