package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

/** Stand-in for Samsung IAP's owned-list callback, in the form GalaxyStoreBilling implements it. */
public interface OnGetOwnedListListener {
    void onGetOwnedProducts(int resultCode, String message, ArrayList<OwnedProductVo> ownedProducts);
}
