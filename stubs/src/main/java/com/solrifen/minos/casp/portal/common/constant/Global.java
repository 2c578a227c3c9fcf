/* Stand-in for the portal SDK's constants. */
package com.solrifen.minos.casp.portal.common.constant;

public final class Global {

    public static final Integer MAXSIZE = 9999;

    private Global() {
    }

    public interface ComponentParam {
        String VALUE = "value";
        String DATAS = "datas";
    }
}
