package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Google Play Billing stand-in (see BillingClient): one bought product. BillingManager reads the
 * real names; GooglePurchaseManager the mangled ones: a() order id, b() original JSON, c() and g()
 * the product ids (getProducts and the older getSkus), d() purchase state, f() signature.
 */
public class Purchase {
    /** The state a paid purchase is in (Play's PurchaseState.PURCHASED). */
    static final int PURCHASED = 1;

    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String originalJson;

    Purchase(String orderId, String productId, String purchaseToken) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.originalJson = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId
                + "\",\"purchaseState\":0,\"purchaseToken\":\"" + purchaseToken + "\",\"acknowledged\":false}";
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** The stand-in store holds no signing key: its purchases carry no signature. */
    public String getSignature() {
        return "";
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String a() {
        return orderId;
    }

    public String b() {
        return originalJson;
    }

    public List<String> c() {
        return Collections.singletonList(productId);
    }

    public int d() {
        return PURCHASED;
    }

    public String f() {
        return getSignature();
    }

    public List<String> g() {
        return c();
    }
}
