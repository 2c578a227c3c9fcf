/* Stand-in for the message centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.mc.api.model;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

@Data
public class DubboMsgVo implements Serializable {
    private String id;
    private String msgId;
    private String userAccount;
    private String appId;
    private String appName;
    private String msgTitle;
    private String msgContent;
    private int collected;
    private int isReaded;
    private int hasAttachment;
    private int msgType;
    private String urlDesc;
    private String pcUrl;
    private String mobileUrl;
    private String inboxUrl;
    private Integer isDeleted = 0;
    private List<Integer> deviceTypes;
    private LocalDateTime msgSendDate;
}
