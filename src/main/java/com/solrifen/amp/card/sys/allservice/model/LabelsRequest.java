/*
 * Request object carrying a user id, a source, a service station and a language, all as strings;
 * every setter returns this, so a request can be filled in one chained call.
 */
package com.solrifen.amp.card.sys.allservice.model;

public class LabelsRequest {

    private String userId;
    private String source;
    /**
     * Kept as a String here, unlike ServiceInfo, which holds its serviceStation as an Integer.
     */
    private String serviceStation;
    private String lang;

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }

    public String getServiceStation() {
        return serviceStation;
    }

    public String getLang() {
        return lang;
    }

    public LabelsRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LabelsRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public LabelsRequest setServiceStation(String serviceStation) {
        this.serviceStation = serviceStation;
        return this;
    }

    public LabelsRequest setLang(String lang) {
        this.lang = lang;
        return this;
    }
}
