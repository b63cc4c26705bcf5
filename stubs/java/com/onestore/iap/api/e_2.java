package com.onestore.iap.api;

/** Stand-in for the ONE store IAP SDK's IapEnum.ProductType (mangled e_2). */
public enum e_2 {
    IN_APP("inapp");

    private final String type;

    e_2(String type) {
        this.type = type;
    }

    /** getType */
    public String e() {
        return type;
    }
}
