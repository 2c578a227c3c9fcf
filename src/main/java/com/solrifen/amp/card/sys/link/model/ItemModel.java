/*
 * A label and value string pair; Serializable, with chained setters generated by Lombok.
 */
package com.solrifen.amp.card.sys.link.model;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ItemModel implements Serializable {
    private String label;
    private String value;
}
