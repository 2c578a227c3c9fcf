/*
 * Three config strings, configure, sourceVal and heightFlag; Serializable, with chained setters
 * and field-by-field equals from Lombok.
 */
package com.solrifen.amp.card.sys.threeList.model;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ConfigInfo implements Serializable {
    private String configure;
    private String sourceVal;
    private String heightFlag;
}
