/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

@Data
public class Task implements Serializable {
    private String taskWid;
    private Integer type;
    private String businessSource;
    private String userId;
    private String subject;
    private String appId;
    private String appName;
    private String bizSceneCode;
    private Integer taskType;
    private Integer priority;
    private Integer isExpire;
    private Integer isIgnore;
    private String status;
    private String pcUrl;
    private String mobileUrl;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private LocalDateTime expireTime;
}
