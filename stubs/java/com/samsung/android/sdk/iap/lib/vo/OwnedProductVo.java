package com.samsung.android.sdk.iap.lib.vo;

/** Stand-in for Samsung IAP's OwnedProductVo: the code reads none of its fields. */
public class OwnedProductVo {
}
