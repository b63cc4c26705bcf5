/*
 * Lists the account providers and maps a name to one case-insensitively, falling back to NONE.
 */
package io.lorrerel.common;

public enum Provider {
    NONE, GOOGLE, ONE, GALAXY, THIRD;
    public static Provider fromName(String name) {
        // NONE covers both unmatched names and null, because equalsIgnoreCase(null) returns false.
        Provider returnValue = Provider.NONE;

        for(Provider providerName : Provider.values()) {
            if(providerName.name().equalsIgnoreCase(name)) {
                returnValue = providerName;
                break;
            }
        }

        return returnValue;
    }
}
