/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboModel implements Serializable {
    private String errcode;
    private String errmsg;
}
