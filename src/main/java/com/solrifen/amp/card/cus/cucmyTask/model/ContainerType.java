/*
 * Pairs a container type code with a container value, both nullable Integers, with chaining
 * setters that return this, as ConfigInfo's do.
 */
package com.solrifen.amp.card.cus.cucmyTask.model;

import java.io.Serializable;

public class ContainerType implements Serializable {
    /**
     * 容器类型
     */
    private Integer type;
    /**
     * 容器值
     */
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
