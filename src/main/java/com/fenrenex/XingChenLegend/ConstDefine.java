/*
 * Shared integer codes: message kinds 1 to 7, which JniUtils posts and AppActivity's handler
 * switches on, product type codes, and the app id given to the WeChat API.
 */
package com.fenrenex.XingChenLegend;

public class ConstDefine {
    public final static int Show_Dialog = 1;
    public final static int Buy_Product = 2;
    public final static int WX_Pay = 3;
    public final static int Ali_Pay = 4;
    public final static int WX_Pay_Result = 5;
    public final static int Ali_Pay_Result = 6;
    public final static int Set_Screen_Lock = 7;

    public final static int Product_Type_ZK = 1;
    public final static int Product_Type_YK = 2;
    public final static int Product_Type_YB6 = 3;
    public final static int Product_Type_YB30 = 4;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
