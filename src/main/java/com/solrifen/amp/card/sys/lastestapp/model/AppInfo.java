/*
 * Holds one service entry for serialization: ids, name, PC and mobile icon links, favorite and
 * permission flags, creation time as a string, PC and mobile access URLs, and a station number.
 * Setters return this, so a caller can build an entry in one chained expression. equals, hashCode
 * and toString all cover the same eleven fields in declaration order, so two entries that are
 * equal always hash alike. equals consults canEqual on the other object, which lets a subclass
 * refuse equality with plain instances.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import java.io.Serializable;
import java.util.Objects;

public class AppInfo implements Serializable {
    // 服务id
    private String serviceId;
    // 服务WID
    private String serviceWid;
    // 服务名称
    private String serviceName;
    // 服务图标
    private String iconLink;
    // 应用移动端图标
    private String mobileIconLink;
    // 是否收藏
    private boolean favorite;
    // 应用权限
    private boolean permission;
    // 创建时间
    private String createTime;
    // pc访问地址
    private String pcAccessUrl;
    // mobile访问地址
    private String mobileAccessUrl;
    // 服务站
    private Integer serviceStation;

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

    public String getCreateTime() {
        return createTime;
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

    /**
     * Each setter stores the value and returns this, e.g. new
     * AppInfo().setServiceId(id).setFavorite(true) yields the same object with both fields set.
     */
    public AppInfo setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public AppInfo setServiceWid(String serviceWid) {
        this.serviceWid = serviceWid;
        return this;
    }

    public AppInfo setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public AppInfo setIconLink(String iconLink) {
        this.iconLink = iconLink;
        return this;
    }

    public AppInfo setMobileIconLink(String mobileIconLink) {
        this.mobileIconLink = mobileIconLink;
        return this;
    }

    public AppInfo setFavorite(boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public AppInfo setPermission(boolean permission) {
        this.permission = permission;
        return this;
    }

    public AppInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public AppInfo setPcAccessUrl(String pcAccessUrl) {
        this.pcAccessUrl = pcAccessUrl;
        return this;
    }

    public AppInfo setMobileAccessUrl(String mobileAccessUrl) {
        this.mobileAccessUrl = mobileAccessUrl;
        return this;
    }

    public AppInfo setServiceStation(Integer serviceStation) {
        this.serviceStation = serviceStation;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        // Asks the other object, not this one, whether it accepts an AppInfo; a subclass that
        // overrides canEqual to require its own type makes this return false against a plain
        // AppInfo, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) {
            return false;
        }
        // Objects.equals treats two nulls as equal and never throws on null, while the two
        // booleans compare with ==; the chain stops at the first differing field.
        return Objects.equals(getServiceId(), other.getServiceId())
                && Objects.equals(getServiceWid(), other.getServiceWid())
                && Objects.equals(getServiceName(), other.getServiceName())
                && Objects.equals(getIconLink(), other.getIconLink())
                && Objects.equals(getMobileIconLink(), other.getMobileIconLink())
                && getFavorite() == other.getFavorite()
                && getPermission() == other.getPermission()
                && Objects.equals(getCreateTime(), other.getCreateTime())
                && Objects.equals(getPcAccessUrl(), other.getPcAccessUrl())
                && Objects.equals(getMobileAccessUrl(), other.getMobileAccessUrl())
                && Objects.equals(getServiceStation(), other.getServiceStation());
    }

    /**
     * A subclass that adds fields to equals overrides this to test for its own type; left as is,
     * any subclass instance can equal a plain AppInfo.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AppInfo;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, per field in equals order, multiplies by 59 and adds that field's hash;
        // with serviceId and serviceWid both null the first two steps give 1*59+43=102, then
        // 102*59+43=6061. Int overflow wraps silently, which only spreads the value.
        int result = 1;
        result = result * 59 + hashOf(getServiceId());
        result = result * 59 + hashOf(getServiceWid());
        result = result * 59 + hashOf(getServiceName());
        result = result * 59 + hashOf(getIconLink());
        result = result * 59 + hashOf(getMobileIconLink());
        // true adds 79 and false adds 97, so both flags change the hash even though they are
        // primitives without hashCode calls.
        result = result * 59 + (getFavorite() ? 79 : 97);
        result = result * 59 + (getPermission() ? 79 : 97);
        result = result * 59 + hashOf(getCreateTime());
        result = result * 59 + hashOf(getPcAccessUrl());
        result = result * 59 + hashOf(getMobileAccessUrl());
        result = result * 59 + hashOf(getServiceStation());
        return result;
    }

    // null 值按 43 参与哈希计算
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    @Override
    public String toString() {
        // Null fields print as the text null through string concatenation rather than throwing.
        return "AppInfo(serviceId=" + getServiceId() + ", serviceWid=" + getServiceWid() + ", serviceName="
                + getServiceName() + ", iconLink=" + getIconLink() + ", mobileIconLink=" + getMobileIconLink()
                + ", favorite=" + getFavorite() + ", permission=" + getPermission() + ", createTime=" + getCreateTime()
                + ", pcAccessUrl=" + getPcAccessUrl() + ", mobileAccessUrl=" + getMobileAccessUrl()
                + ", serviceStation=" + getServiceStation() + ")";
    }
}
