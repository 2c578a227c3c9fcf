/*
 * Holds a card's saved settings, which RecommendOneThingCard reads from stored JSON with fastjson.
 * Each setter returns this, so a Config can be built in one chained expression. Nothing here
 * checks ranges or null values, so callers must handle missing fields.
 */
package com.solrifen.amp.card.sys.recommendOneThing.model;

import java.io.Serializable;
import java.util.List;

/**
 * 应用配置类
 *
 */
public class Config implements Serializable {

    private ContainerType containerType;
    private Integer columns;
    private Integer rows;
    /**
     * Wids of the selected items. The card shows results in this list's order, and an empty or
     * null list makes it show nothing.
     */
    private List<String> addOneThingList;
    /**
     * Passed through to the item query, where null becomes 0.
     */
    private Integer isRelate;
    private RecommendOneThing recommendThingLink;

    public ContainerType getContainerType() {
        return containerType;
    }

    public Integer getColumns() {
        return columns;
    }

    public Integer getRows() {
        return rows;
    }

    public List<String> getAddOneThingList() {
        return addOneThingList;
    }

    public Integer getIsRelate() {
        return isRelate;
    }

    public RecommendOneThing getRecommendThingLink() {
        return recommendThingLink;
    }

    /**
     * Returning this allows chained calls such as new Config().setColumns(2).setRows(3).
     */
    public Config setContainerType(ContainerType containerType) {
        this.containerType = containerType;
        return this;
    }

    public Config setColumns(Integer columns) {
        this.columns = columns;
        return this;
    }

    public Config setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    public Config setAddOneThingList(List<String> addOneThingList) {
        this.addOneThingList = addOneThingList;
        return this;
    }

    public Config setIsRelate(Integer isRelate) {
        this.isRelate = isRelate;
        return this;
    }

    public Config setRecommendThingLink(RecommendOneThing recommendThingLink) {
        this.recommendThingLink = recommendThingLink;
        return this;
    }

}
