package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

/**
 * Stand-in for Samsung IAP's IapHelper (a vendor AAR). A Galaxy Store that sells nothing: it lists
 * no products and no owned items, and answers at once with result code 0.
 */
public class IapHelper {
    private static IapHelper instance;
    private HelperDefine.OperationMode mode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) instance = new IapHelper();
        return instance;
    }

    public void setOperationMode(HelperDefine.OperationMode mode) {
        this.mode = mode;
    }

    public void getProductsDetails(String itemIds, OnGetProductsDetailsListener listener) {
        listener.onGetProductsDetails(0, "", new ArrayList<ProductVo>());
    }

    public void getOwnedList(String itemType, OnGetOwnedListListener listener) {
        listener.onGetOwnedProducts(0, "", new ArrayList<OwnedProductVo>());
    }
}
