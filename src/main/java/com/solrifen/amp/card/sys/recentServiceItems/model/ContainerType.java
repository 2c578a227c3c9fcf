/*
 * Pairs two integer fields, type and value, carried inside Config. Both start null, and the
 * setters return this so calls chain.
 */
package com.solrifen.amp.card.sys.recentServiceItems.model;

import java.io.Serializable;

/**
 * 卡片容器类型及取值
 **/
public class ContainerType implements Serializable {

    private Integer type;
    private Integer value;

    public Integer getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public ContainerType setType(Integer type) {
        this.type = type;
        return this;
    }

    public ContainerType setValue(Integer value) {
        this.value = value;
        return this;
    }
}
