/*
 * Lists the known store types. fromString matches a name case-insensitively and returns NONE for
 * null or unknown input.
 */
package io.lorrerel.common;

public enum StoreType {
    NONE,
    GOOGLE,
    ONE,
    MOL,
    MYCARD,
    GALAXY;

    public static StoreType fromString(String str) {
        StoreType result = NONE;
        for (StoreType type : StoreType.values()) {
            if (type.name().equalsIgnoreCase(str)) {
                result = type;
                break;
            }
        }
        return result;
    }
}
