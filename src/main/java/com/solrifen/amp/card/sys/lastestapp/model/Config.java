/*
 * Holds layout settings for a card: a container type, row and column counts for the normal and
 * mobile layouts, and three string codes. Lombok @Getter generates the getters, while the setters
 * are written out and return this for chaining. Integer counts stay null until set; the display
 * cycle defaults to the code of NewDisplayEnum.HIDDEN, and view mode and no-data display default
 * to "1".
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class Config implements Serializable {

    // 子元素放置容器类型
    private ContainerType containerType;
    // 卡片行数
    private Integer rows;
    // 卡片列数
    private Integer columns;
    // 卡片移动端样式行数
    private Integer rowsMobile;
    // 卡片移动端样式列数
    private Integer columnsMobile;
    // 展示周期
    private String latestServiceCycle = NewDisplayEnum.HIDDEN.getCode();
    // 显示模式
    private String viewMode = "1";
    // 无数据展示
    private String noDataDisplay = "1";

    public Config setContainerType(ContainerType containerType) {
        this.containerType = containerType;
        return this;
    }

    public Config setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    public Config setColumns(Integer columns) {
        this.columns = columns;
        return this;
    }

    public Config setRowsMobile(Integer rowsMobile) {
        this.rowsMobile = rowsMobile;
        return this;
    }

    public Config setColumnsMobile(Integer columnsMobile) {
        this.columnsMobile = columnsMobile;
        return this;
    }

    /**
     * Meant to take one of the NewDisplayEnum codes, but any string, including null, is stored
     * without a check.
     */
    public Config setLatestServiceCycle(String latestServiceCycle) {
        this.latestServiceCycle = latestServiceCycle;
        return this;
    }

    public Config setViewMode(String viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public Config setNoDataDisplay(String noDataDisplay) {
        this.noDataDisplay = noDataDisplay;
        return this;
    }
}
