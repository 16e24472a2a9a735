/*
 * Stand-in for Umeng analytics' configuration (no registry here serves the SDK): the called
 * members only. The Umeng stand-ins log each call while logging is on.
 */
package com.umeng.commonsdk;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
