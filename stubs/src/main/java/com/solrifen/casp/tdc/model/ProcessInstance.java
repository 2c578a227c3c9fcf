/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class ProcessInstance implements Serializable {
    private String processInstanceId;
    private String userId;
    private String subject;
    private String appId;
    private String appName;
    private String status;
    private String startTime;
    private String endTime;
    private String pcUrl;
    private String mobileUrl;
}
