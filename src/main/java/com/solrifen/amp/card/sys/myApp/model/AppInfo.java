/*
 * Carries one service as the my-apps card shows it: id, name, PC and mobile links and icons, a
 * permission flag and a station code. The card fills instances by copying properties from the
 * portal's service models, puts them in its appList and compares them by serviceWid to drop
 * duplicates. Every setter returns this, so fields can be set in one chained expression.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.io.Serializable;

/**
 * 服务信息
 *
 */
public class AppInfo implements Serializable {

    /**
     * 服务id
     */
    private String serviceWid;

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * 图标链接
     */
    private String iconLink;

    /**
     * pc访问链接
     */
    private String pcAccessUrl;

    /**
     * 移动端访问链接
     */
    private String mobileAccessUrl;

    /**
     * 服务是否有访问权限,true:有权限,false:无权限
     */
    private boolean permission;

    /**
     * 服务站点:0:PC, 1:移动
     */
    private Integer serviceStation;

    /**
     * 移动端图标链接
     */
    private String mobileIconLink;

    /**
     * serviceWid is the identity the card uses to deduplicate services, so every instance placed
     * in the rendered list needs it set.
     */
    public String getServiceWid(){
        return this.serviceWid;
    }

    public String getServiceName(){
        return this.serviceName;
    }

    public  String getIconLink(){
        return this.iconLink;
    }

    public String getPcAccessUrl(){
        return this.pcAccessUrl;
    }

    public String getMobileAccessUrl(){
        return this.mobileAccessUrl;
    }

    /**
     * Returns the primitive field, so an instance never given a permission reports false.
     */
    public boolean getPermission(){
        return this.permission;
    }

    public Integer getServiceStation(){
        return this.serviceStation;
    }

    public String getMobileIconLink(){
        return this.mobileIconLink;
    }

    public AppInfo setServiceWid(String serviceWid){
        this.serviceWid = serviceWid;
        return this;
    }

    public AppInfo setServiceName(String serviceName){
        this.serviceName = serviceName;
        return this;
    }

    public AppInfo setIconLink(String iconLink){
        this.iconLink = iconLink;
        return this;
    }

    public AppInfo setPcAccessUrl(String pcAccessUrl){
        this.pcAccessUrl = pcAccessUrl;
        return this;
    }

    public AppInfo setMobileAccessUrl(String mobileAccessUrl){
        this.mobileAccessUrl = mobileAccessUrl;
        return this;
    }

    public AppInfo setPermission(boolean permission){
        this.permission = permission;
        return this;
    }

    /**
     * The station is an Integer here, while the request types carry it as the strings "0" and "1".
     */
    public AppInfo setServiceStation(Integer serviceStation){
        this.serviceStation = serviceStation;
        return this;
    }

    public AppInfo setMobileIconLink(String mobileIconLink){
        this.mobileIconLink = mobileIconLink;
        return this;
    }

}
