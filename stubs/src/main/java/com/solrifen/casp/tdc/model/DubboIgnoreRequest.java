/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboIgnoreRequest implements Serializable {
    private String userId;
    private String taskWid;
    private Integer isIgnore;
}
