package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

/** Stand-in for Samsung IAP's product-details callback, in the form GalaxyStoreBilling implements it. */
public interface OnGetProductsDetailsListener {
    void onGetProductsDetails(int resultCode, String message, ArrayList<ProductVo> products);
}
