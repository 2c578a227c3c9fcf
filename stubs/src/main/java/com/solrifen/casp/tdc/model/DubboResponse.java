/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DubboResponse<T> extends DubboModel implements Serializable {
    private T data;
}
