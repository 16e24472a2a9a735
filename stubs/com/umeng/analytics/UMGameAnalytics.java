/* Stand-in for Umeng's game analytics (no registry here serves the SDK): logs the call. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class UMGameAnalytics {
    public static void init(Context context) {
        if (UMConfigure.logEnabled) {
            Log.i("Umeng", "UMGameAnalytics.init " + context.getClass().getSimpleName());
        }
    }
}
