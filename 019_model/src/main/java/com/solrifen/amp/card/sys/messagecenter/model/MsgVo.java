package com.solrifen.amp.card.sys.messagecenter.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class MsgVo implements Serializable{

    /**
     * A fixed serial version keeps serialized forms readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**消息ID*/
    private String msgId;
    /**消息标题*/
    private String msgTitle;
    /**消息内容*/
    private String msgContent;
    /**应用id*/
    private String appId;
    /**应用名称*/
    private String appName;
    /**是否收藏*/
    private int collected;
    /**是否已读*/
    private int isReaded;
    /**消息日期*/
    private LocalDateTime msgSendDate;
    /*是否有附件*/
    private int hasAttachment;
    /**
     * 消息类型
     */
    private int msgType;

    /**
     * 数据描述信息
     */
    private String urlDesc;

    /**
     * The URL fields are plain strings with no default, so either may be null.
     */
    private String pcUrl;

    private String mobileUrl;

    /**
     * 收件箱url
     */
    private String inboxUrl;
}
