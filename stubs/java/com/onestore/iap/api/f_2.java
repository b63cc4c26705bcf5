package com.onestore.iap.api;

/** Stand-in for the ONE store IAP SDK's IapResult (mangled f_2): the results the stand-in gives. */
public enum f_2 {
    RESULT_USER_CANCELED("user canceled"),
    RESULT_NEED_LOGIN("login required");

    private final String description;

    f_2(String description) {
        this.description = description;
    }

    /** getDescription */
    public String g() {
        return description;
    }
}
