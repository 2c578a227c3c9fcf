/*
 * Carries a user id and a source string as a request object; each setter returns the same instance
 * so calls can be chained.
 */
package com.solrifen.amp.card.sys.allservice.model;

public class AllServiceClassifyReq {

    private String userId;
    private String source;

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }

    public AllServiceClassifyReq setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AllServiceClassifyReq setSource(String source) {
        this.source = source;
        return this;
    }
}
