/* Stand-in for the WeChat OpenSDK (the served versions lack what the app calls): the command types used. */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 1;
}
