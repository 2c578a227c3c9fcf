/* Stand-in for the message centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.mc.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class BaseDubboResponse<T> implements Serializable {
    private String errcode;
    private String errmsg;
    private T data;
}
