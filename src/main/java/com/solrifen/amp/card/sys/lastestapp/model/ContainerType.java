/*
 * Pairs two Integer codes, type and value, and is held by Config; both stay null until set, and
 * setters return this so they chain.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import java.io.Serializable;

public class ContainerType implements Serializable {
    // 输出标识，0-大屏、1-小屏、2-平板
    private Integer type;
    // 0-手机 1- pc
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
