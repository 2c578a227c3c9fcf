/* Stand-in for the portal SDK's id helper. */
package com.solrifen.minos.util;

import java.util.UUID;

public final class MinosCommonUtil {

    private MinosCommonUtil() {
    }

    public static String getWid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
