/*
 * Holds a service name alongside a first-character sort key and a separate name used for sorting;
 * unlike ServiceInfo, its setters return void and cannot be chained.
 */
package com.solrifen.amp.card.sys.allservice.model;

public class ServiceNameSortBean {

    private String serviceName;
    private String pinyingFirstChar;
    /**
     * Stored independently of serviceName; nothing in this bean keeps the two in step.
     */
    private String sortServiceName;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPinyingFirstChar() {
        return pinyingFirstChar;
    }

    public void setPinyingFirstChar(String pinyingFirstChar) {
        this.pinyingFirstChar = pinyingFirstChar;
    }

    public String getSortServiceName() {
        return sortServiceName;
    }

    public void setSortServiceName(String sortServiceName) {
        this.sortServiceName = sortServiceName;
    }

}
