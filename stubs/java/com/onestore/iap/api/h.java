/*
 * Keeps each purchase field exactly as the constructor receives it; no JSON in the purchase data
 * is read to fill or check the other fields.
 */
package com.onestore.iap.api;

/** Stand-in for the ONE store IAP SDK's PurchaseData (mangled h). */
public class h {
    private final String orderId, packageName, productId, purchaseId, developerPayload, purchaseData, signature;
    private final int purchaseState, recurringState;

    public h(String orderId, String packageName, String productId, String purchaseId, String developerPayload,
             String purchaseData, String signature, int purchaseState, int recurringState) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseId = purchaseId;
        this.developerPayload = developerPayload;
        this.purchaseData = purchaseData;
        this.signature = signature;
        this.purchaseState = purchaseState;
        this.recurringState = recurringState;
    }

    /** getDeveloperPayload */
    public String l() { return developerPayload; }
    /** getOrderId */
    public String m() { return orderId; }
    /** getPackageName */
    public String n() { return packageName; }
    /** getProductId */
    public String o() { return productId; }
    /** getPurchaseData (the signed JSON) */
    public String p() { return purchaseData; }
    /** getPurchaseId */
    public String q() { return purchaseId; }
    /** getPurchaseState */
    public int r() { return purchaseState; }
    /** getRecurringState */
    public int s() { return recurringState; }
    /** getSignature */
    public String t() { return signature; }

    @Override
    public String toString() {
        return "PurchaseData{" + productId + ", " + orderId + "}";
    }
}
