/*
 * Holds serializable display settings, a container type plus row and column counts, with setters
 * that return the same instance so calls can be chained.
 */
package com.solrifen.amp.card.sys.latestServiceItems.model;

import java.io.Serializable;

public class Config implements Serializable {

    /**
     * Stays null until setContainerType is called, since it has no default.
     */
    private ContainerType containerType;
    //展示的行数，例行数=2表示每列只展示最近使用的两个应用项。
    private Integer rows = 8;

    //展示的列数，例：列数=4表示一行展示4列应用。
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

    public Config setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    /**
     * No parsing or range check is done, so any text is stored and a null replaces the default of
     * "4".
     */
    public Config setColumns(String columns) {
        this.columns = columns;
        return this;
    }
}
