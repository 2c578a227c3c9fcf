/* Stand-in for the feedback service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboSubmitResponse implements Serializable {
    private String errcode;
    private String errmsg;
    private boolean data;
}
