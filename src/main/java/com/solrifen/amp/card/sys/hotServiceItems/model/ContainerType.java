/*
 * Serializable pair of nullable Integer fields with Lombok getters and chaining setters that
 * return this.
 */
package com.solrifen.amp.card.sys.hotServiceItems.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class ContainerType implements Serializable {

    private Integer type;

    private Integer value;
}
