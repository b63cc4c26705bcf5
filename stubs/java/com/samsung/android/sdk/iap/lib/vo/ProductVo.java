package com.samsung.android.sdk.iap.lib.vo;

/** Stand-in for Samsung IAP's ProductVo, with the getters GalaxyStoreBilling reads. */
public class ProductVo {
    private String itemId, type, itemPriceString, currencyCode, itemName;
    private Double itemPrice;

    public String getItemId() { return itemId; }
    public String getType() { return type; }
    public String getItemPriceString() { return itemPriceString; }
    public Double getItemPrice() { return itemPrice; }
    public String getCurrencyCode() { return currencyCode; }
    public String getItemName() { return itemName; }
}
