package com.solrifen.amp.card.cus.detailsofserviceitems.model;

/**
 * Mutable pair of a service identifier and a boolean flag, read and written through plain
 * accessors.
 */
public class ServiceGrantModel {
    private String serviceWid;
    /**
     * Primitive boolean, so a new instance reads as false rather than null.
     */
    private boolean permission;

    public String getServiceWid() {
        return serviceWid;
    }

    public void setServiceWid(String serviceWid) {
        this.serviceWid = serviceWid;
    }

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }
}
