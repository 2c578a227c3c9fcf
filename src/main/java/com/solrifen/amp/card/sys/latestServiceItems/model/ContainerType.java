/*
 * Pairs two nullable integers, type and value, in a serializable bean whose setters return the
 * same instance for chained calls.
 */
package com.solrifen.amp.card.sys.latestServiceItems.model;

import java.io.Serializable;

public class ContainerType implements Serializable {
    /**
     * Both fields start null, and no check limits the values they can hold.
     */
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
