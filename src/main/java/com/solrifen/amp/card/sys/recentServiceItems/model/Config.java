/*
 * Holds the card settings that renderData builds from the stored card configuration JSON: rows
 * sets how many recent items are requested (default 8), and columns is kept as a string (default
 * "4"). The setters return this, so calls can be chained.
 */
package com.solrifen.amp.card.sys.recentServiceItems.model;

import java.io.Serializable;

/**
 * 最近事项卡片配置信息
 **/
public class Config implements Serializable {

    private ContainerType containerType;

    /**
     * 需要查询的事项中心数据行数，默认8
     */
    private Integer rows = 8;

    /**
     * 横向占几栏，默认是4
     */
    private String columns = "4";

    public ContainerType getContainerType() {
        return containerType;
    }

    public Integer getRows() {
        return rows;
    }

    public String getColumns() {
        return columns;
    }

    public Config setContainerType(ContainerType containerType) {
        this.containerType = containerType;
        return this;
    }

    /**
     * Keep rows non-null, because renderData unboxes it into an int and a null would throw
     * NullPointerException there.
     */
    public Config setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    public Config setColumns(String columns) {
        this.columns = columns;
        return this;
    }
}
