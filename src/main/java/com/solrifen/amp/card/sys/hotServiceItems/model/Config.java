/*
 * Serializable settings bean whose Lombok setters return the instance, so calls can be chained;
 * every field stays null until set.
 */
package com.solrifen.amp.card.sys.hotServiceItems.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class Config implements Serializable {

    /**
     * Nested bean that must also be Serializable for a Config to serialize.
     */
    private ContainerType containerType;

    private List<String> showItem;

    private Integer rows;

    private String columns;

    private String hotServiceItemTime;
}
