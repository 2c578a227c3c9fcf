/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboQueryRequest implements Serializable {
    private String userId;
    private Integer type;
    private String bizSceneCode;
    private String subject;
    private String startTime;
    private String endTime;
    private String status;
    private Integer taskType;
    private Integer priority;
    private Integer isExpire;
    private Integer isIgnore;
    private Integer pageNumber;
    private Integer pageSize;
}
