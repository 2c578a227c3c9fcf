/* Stand-in for the portal SDK's business exception. */
package com.solrifen.minos.casp.portal.common.exception;

public class BusinessException extends RuntimeException {

    private final String code;

    public BusinessException(String message) {
        this("500", message);
    }

    public BusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
