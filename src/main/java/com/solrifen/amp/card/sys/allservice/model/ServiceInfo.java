/*
 * Describes one service as shown to a user: identifiers, a name, icon links and access URLs for
 * desktop and mobile, whether the user has favorited it or may use it, a service station number
 * and a sort number. Setters return this so an instance can be built in one chained expression,
 * and the getters return the fields unchanged.
 */
package com.solrifen.amp.card.sys.allservice.model;

public class ServiceInfo {

    /**
     * These fields have package-private access, unlike sortNum, so code in the same package can
     * read or write them directly without the accessors.
     */
    String serviceId;
    String serviceWid;
    String serviceName;
    String iconLink;
    String mobileIconLink;
    /**
     * Primitive booleans default to false, so a service counts as neither a favorite nor permitted
     * until setFavorite or setPermission is called.
     */
    boolean favorite;
    boolean permission;
    String pcAccessUrl;
    String mobileAccessUrl;
    /**
     * Boxed Integer, so it stays null until set, and callers that unbox it must handle that case.
     */
    Integer serviceStation;
    private Integer sortNum;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceWid() {
        return serviceWid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getMobileIconLink() {
        return mobileIconLink;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public boolean getPermission() {
        return permission;
    }

    public String getPcAccessUrl() {
        return pcAccessUrl;
    }

    public String getMobileAccessUrl() {
        return mobileAccessUrl;
    }

    public Integer getServiceStation() {
        return serviceStation;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public ServiceInfo setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ServiceInfo setServiceWid(String serviceWid) {
        this.serviceWid = serviceWid;
        return this;
    }

    public ServiceInfo setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public ServiceInfo setIconLink(String iconLink) {
        this.iconLink = iconLink;
        return this;
    }

    public ServiceInfo setMobileIconLink(String mobileIconLink) {
        this.mobileIconLink = mobileIconLink;
        return this;
    }

    public ServiceInfo setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public ServiceInfo setPermission(boolean permission) {
        this.permission = permission;
        return this;
    }

    public ServiceInfo setPcAccessUrl(String pcAccessUrl) {
        this.pcAccessUrl = pcAccessUrl;
        return this;
    }

    public ServiceInfo setMobileAccessUrl(String mobileAccessUrl) {
        this.mobileAccessUrl = mobileAccessUrl;
        return this;
    }

    public ServiceInfo setServiceStation(Integer serviceStation) {
        this.serviceStation = serviceStation;
        return this;
    }

    public ServiceInfo setSortNum(Integer sortNum) {
        this.sortNum = sortNum;
        return this;
    }

}
