/*
 * Serializable holder of five nullable settings: a ContainerType, a source list code, item
 * configuration strings, a row count and a refresh rate. Each setter returns the same instance so
 * calls can be chained. Nothing is validated or defaulted, so an unset field reads back as null.
 */
package com.solrifen.amp.card.cus.cucmyTask.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    private ContainerType containerType;
    private Integer sourceList;
    private String[] itemConfigure;
    private Integer rows;
    private Long refreshRate;

    public ContainerType getContainerType() {
        return containerType;
    }

    public Integer getSourceList() {
        return sourceList;
    }

    public String[] getItemConfigure() {
        return itemConfigure;
    }

    public Integer getRows() {
        return rows;
    }

    public Long getRefreshRate() {
        return refreshRate;
    }

    public ConfigInfo setContainerType(ContainerType type) {
        this.containerType = type;
        return this;
    }

    public ConfigInfo setSourceList(Integer sourceList) {
        this.sourceList = sourceList;
        return this;
    }

    /**
     * The array reference is stored as given, not copied, so later changes to the caller's array
     * show through getItemConfigure.
     */
    public ConfigInfo setItemConfigure(String[] itemConfigure) {
        this.itemConfigure = itemConfigure;
        return this;
    }

    public ConfigInfo setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    public ConfigInfo setRefreshRate(Long refreshRate) {
        this.refreshRate = refreshRate;
        return this;
    }
}
