/*
 * Returns the MAC address Android reports for the current Wi-Fi connection, read through the
 * application context's WifiManager service.
 */
package com.fenrenex.XingChenLegend;

import android.content.Context;
import android.net.wifi.WifiManager;

public class GetMacAddress {
    //获取Wi-Fi网卡的mac地址
    public static String getMac(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
