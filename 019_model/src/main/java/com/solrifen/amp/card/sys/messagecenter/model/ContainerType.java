/*
 * Pairs two nullable Integer fields, type and value, in a serializable bean whose setters return
 * the instance for chaining.
 */
package com.solrifen.amp.card.sys.messagecenter.model;

import java.io.Serializable;

public class ContainerType implements Serializable {

    private Integer type;

    private Integer value;

    public Integer getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * No range check is made, and passing null clears the field.
     */
    public ContainerType setType(Integer type) {
        this.type = type;
        return this;
    }

    public ContainerType setValue(Integer value) {
        this.value = value;
        return this;
    }
}
