/*
 * A serializable pair of integers nested in Config, with chaining setters like Config's. Its
 * meaning comes from whatever reads it.
 */
package com.solrifen.amp.card.sys.recommendOneThing.model;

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

    public ContainerType setType(Integer type) {
        this.type = type;
        return this;
    }

    public ContainerType setValue(Integer value) {
        this.value = value;
        return this;
    }
}
