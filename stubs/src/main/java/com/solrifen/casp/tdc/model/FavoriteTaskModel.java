/* Stand-in for the task centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.tdc.model;

import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

@Data
public class FavoriteTaskModel implements Serializable {
    private String taskWid;
    private String userId;
    private String subject;
    private String appId;
    private String appName;
    private Integer type;
    private String status;
    private String pcUrl;
    private String mobileUrl;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    private LocalDateTime expireTime;
}
