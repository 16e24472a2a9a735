/*
 * Stores the product type, then reports pay type 1 and result 1 to native code.
 */
package com.fenrenex.XingChenLegend;

public class ProductBuy {
    private static int mProductType;
    public static void startBuyProduct(int productType){
        mProductType  = productType;
        JniUtils.showBuyProductResult(1,1,"这是一段测试代码");
    }
    private void startConnect(){


    }
}
