/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboResponse<T> implements Serializable {
    private String errcode;
    private String errmsg;
    private T data;
}
