package com.onestore.iap.api;

/** Stand-in for the ONE store IAP SDK's ProductDetail (mangled g_2). */
public class g_2 {
    private final String productId;
    private final String type;
    private final String price;
    private final String title;

    public g_2(String productId, String type, String price, String title) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
    }

    /** getPrice */
    public String f() { return price; }
    /** getProductId */
    public String g() { return productId; }
    /** getTitle */
    public String h() { return title; }
    /** getType */
    public String i() { return type; }
}
