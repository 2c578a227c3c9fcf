/* Stand-in for the portal SDK's request helpers. */
package com.solrifen.minos.casp.portal.common.utils;

import java.util.regex.Pattern;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public final class CommonUtil {

    private static final Pattern MOBILE = Pattern.compile("(?i)mobile|android|iphone|ipad|ipod|windows phone");

    private CommonUtil() {
    }

    public static boolean isMobileDevice() {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) {
            return false;
        }
        String agent = attributes.getRequest().getHeader("User-Agent");
        return agent != null && MOBILE.matcher(agent).find();
    }
}
