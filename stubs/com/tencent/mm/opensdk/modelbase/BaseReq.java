/* Stand-in for the WeChat OpenSDK (the served versions lack what the app calls): a request to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
