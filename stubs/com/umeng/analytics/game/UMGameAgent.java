/* Stand-in for Umeng's game agent (no registry here serves the SDK): logs each call. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class UMGameAgent {
    public static void onResume(Context context) {
        if (UMConfigure.logEnabled) {
            Log.i("Umeng", "UMGameAgent.onResume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (UMConfigure.logEnabled) {
            Log.i("Umeng", "UMGameAgent.onPause " + context.getClass().getSimpleName());
        }
    }
}
