package com.navercorp.nelo2.android.util;

import android.text.TextUtils;

import com.navercorp.nelo2.android.exception.Nelo2Exception;

public class StringUtils {

    public static void validateVersion(final String version) throws Nelo2Exception {

        if (TextUtils.isEmpty(version)) {
            throw new Nelo2Exception("Version string is invalid.");
        }

        char character = version.charAt(0);
        if (isAlphanumeric(character) == false) {
            throw new Nelo2Exception("Version string is invalid.");
        }

        for (int i = 1; i < version.length(); i++) {
            character = version.charAt(i);

            if (character != '.' && isAlphanumeric(character) == false) {
                throw new Nelo2Exception("Version string is invalid.");
            }
        }
    }

    public static String toStringOrDefault(final Object object, final String defaultValue) {

        if (object == null) {
            return defaultValue;
        }

        return defaultIfEmpty(object.toString(), defaultValue);
    }

    public static String defaultIfEmpty(final String entry, final String defaultValue) {
        if (TextUtils.isEmpty(entry)) {
            return defaultValue;
        }

        return entry;
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     * <p/>
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <p>Checks if a CharSequence is not empty ("") and not null.</p>
     * <p/>
     * <pre>
     * StringUtils.isNotEmpty(null)      = false
     * StringUtils.isNotEmpty("")        = false
     * StringUtils.isNotEmpty(" ")       = true
     * StringUtils.isNotEmpty("bob")     = true
     * StringUtils.isNotEmpty("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not empty and not null
     */
    public static boolean isNotEmpty(final CharSequence cs) {
        return isEmpty(cs) == false;
    }

    /**
     * <p>Checks if the character is an ASCII letter or digit.</p>
     *
     * @param ch the character to check
     * @return {@code true} if the character is in 0-9, a-z or A-Z
     */
    public static boolean isAlphanumeric(final char ch) {
        return ch >= '0' && ch <= '9' ||
                ch >= 'a' && ch <= 'z' ||
                ch >= 'A' && ch <= 'Z';
    }
}
