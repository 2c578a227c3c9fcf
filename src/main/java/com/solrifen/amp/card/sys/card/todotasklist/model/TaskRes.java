/*
 * One task record as a chainable Lombok bean; createTime, updateTime and expireTime are plain
 * strings, so nothing here parses them, and the Integer flags such as isExpire and isIgnore stay
 * null until set rather than defaulting to zero.
 */
package com.solrifen.amp.card.sys.card.todotasklist.model;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TaskRes implements Serializable {
    private String taskWid;
    private String subject;
    private String appId;
    private String appName;
    private String bizSceneCode;
    private Integer taskType;
    private Integer type;
    private Integer priority;
    private Integer isExpire;
    private Integer isIgnore;
    private String status;
    private String pcUrl;
    private String mobileUrl;
    private String createTime;
    private String updateTime;
    private String expireTime;
}
