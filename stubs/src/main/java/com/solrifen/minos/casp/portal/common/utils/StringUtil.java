/* Stand-in for the portal SDK's string helpers. */
package com.solrifen.minos.casp.portal.common.utils;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String subStringOmit(String value, int length) {
        if (value == null || value.length() <= length) {
            return value;
        }
        return value.substring(0, length) + "...";
    }
}
