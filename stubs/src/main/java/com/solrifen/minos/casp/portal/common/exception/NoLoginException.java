/* Stand-in for the portal SDK's exception for a call that needs a signed-in user. */
package com.solrifen.minos.casp.portal.common.exception;

public class NoLoginException extends RuntimeException {

    public NoLoginException() {
        super("no login");
    }
}
