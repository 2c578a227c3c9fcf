package com.solrifen.amp.card.sys.favoritemessage.model;

import java.io.Serializable;

/**
 * @description: 消息列表-消息信息实体
 **/
public class MessageInfo implements Serializable {

    /**
     * 消息记录ID
     */
    public String id;
    /**
     * 消息ID
     */
    public String msgId;
    /**
     * 消息标题
     */
    public String msgTitle;
    /**
     * 消息内容
     */
    public String msgContent;
    /**
     * 消息来源
     */
    public String appName;
    /**
     * 是否已收藏
     */
    public int collected;
    /**
     * 是否已读
     */
    public int isReaded;
    /**
     * 发送时间
     */
    public String msgSendDate;
    /**
     * 是否有附件
     */
    public int hasAttachment;
    /**
     * 消息类型
     */
    private int msgType;
    /**
     * 跳转规则描述
     */
    private String urlDesc;
    /**
     * PC端跳转地址
     */
    private String pcUrl;
    /**
     * 移动端跳转地址
     */
    private String mobileUrl;
    /**
     * 收件箱跳转地址
     */
    private String inboxUrl;
    /**
     * 是否已删除
     */
    private Integer isDeleted = 0;

    public String getId() {
        return this.id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String getMsgTitle() {
        return this.msgTitle;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getCollected() {
        return this.collected;
    }

    public int getIsReaded() {
        return this.isReaded;
    }

    public String getMsgSendDate() {
        return this.msgSendDate;
    }

    public int getHasAttachment() {
        return this.hasAttachment;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getUrlDesc() {
        return this.urlDesc;
    }

    public String getPcUrl() {
        return this.pcUrl;
    }

    public String getMobileUrl() {
        return this.mobileUrl;
    }

    public String getInboxUrl() {
        return this.inboxUrl;
    }

    /**
     * Returns 0 unless setIsDeleted has been called. It is null only after an explicit
     * setIsDeleted(null).
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * Setters return this so calls can be chained. The public fields can still be assigned
     * directly, which bypasses the setters.
     */
    public MessageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public MessageInfo setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public MessageInfo setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
        return this;
    }

    public MessageInfo setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    public MessageInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public MessageInfo setCollected(int collected) {
        this.collected = collected;
        return this;
    }

    public MessageInfo setIsReaded(int isReaded) {
        this.isReaded = isReaded;
        return this;
    }

    public MessageInfo setMsgSendDate(String msgSendDate) {
        this.msgSendDate = msgSendDate;
        return this;
    }

    public MessageInfo setHasAttachment(int hasAttachment) {
        this.hasAttachment = hasAttachment;
        return this;
    }

    public MessageInfo setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public MessageInfo setUrlDesc(String urlDesc) {
        this.urlDesc = urlDesc;
        return this;
    }

    public MessageInfo setPcUrl(String pcUrl) {
        this.pcUrl = pcUrl;
        return this;
    }

    public MessageInfo setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
        return this;
    }

    public MessageInfo setInboxUrl(String inboxUrl) {
        this.inboxUrl = inboxUrl;
        return this;
    }

    public MessageInfo setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    /**
     * Compares all fifteen fields. Reference fields are equal when both are null or equals()
     * holds. The int fields are compared by value. isDeleted goes through Integer.equals, so null
     * and 0 are not equal even though 0 is the default.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MessageInfo)) {
            return false;
        } else {
            MessageInfo other = (MessageInfo)o;
            // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
            // canEqual to reject plain MessageInfo instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labelled block checks one field. A matching pair breaks out to the next
                // field, and anything else falls through to return false.
                label155: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break label155;
                        }
                    } else if (this$id.equals(other$id)) {
                        break label155;
                    }

                    return false;
                }

                Object this$msgId = this.getMsgId();
                Object other$msgId = other.getMsgId();
                if (this$msgId == null) {
                    if (other$msgId != null) {
                        return false;
                    }
                } else if (!this$msgId.equals(other$msgId)) {
                    return false;
                }

                label141: {
                    Object this$msgTitle = this.getMsgTitle();
                    Object other$msgTitle = other.getMsgTitle();
                    if (this$msgTitle == null) {
                        if (other$msgTitle == null) {
                            break label141;
                        }
                    } else if (this$msgTitle.equals(other$msgTitle)) {
                        break label141;
                    }

                    return false;
                }

                Object this$msgContent = this.getMsgContent();
                Object other$msgContent = other.getMsgContent();
                if (this$msgContent == null) {
                    if (other$msgContent != null) {
                        return false;
                    }
                } else if (!this$msgContent.equals(other$msgContent)) {
                    return false;
                }

                label127: {
                    Object this$appName = this.getAppName();
                    Object other$appName = other.getAppName();
                    if (this$appName == null) {
                        if (other$appName == null) {
                            break label127;
                        }
                    } else if (this$appName.equals(other$appName)) {
                        break label127;
                    }

                    return false;
                }

                // collected, isReaded, hasAttachment and msgType are primitives, so they have no
                // null case and are compared with !=.
                if (this.getCollected() != other.getCollected()) {
                    return false;
                } else if (this.getIsReaded() != other.getIsReaded()) {
                    return false;
                } else {
                    Object this$msgSendDate = this.getMsgSendDate();
                    Object other$msgSendDate = other.getMsgSendDate();
                    if (this$msgSendDate == null) {
                        if (other$msgSendDate != null) {
                            return false;
                        }
                    } else if (!this$msgSendDate.equals(other$msgSendDate)) {
                        return false;
                    }

                    if (this.getHasAttachment() != other.getHasAttachment()) {
                        return false;
                    } else if (this.getMsgType() != other.getMsgType()) {
                        return false;
                    } else {
                        label106: {
                            Object this$urlDesc = this.getUrlDesc();
                            Object other$urlDesc = other.getUrlDesc();
                            if (this$urlDesc == null) {
                                if (other$urlDesc == null) {
                                    break label106;
                                }
                            } else if (this$urlDesc.equals(other$urlDesc)) {
                                break label106;
                            }

                            return false;
                        }

                        Object this$pcUrl = this.getPcUrl();
                        Object other$pcUrl = other.getPcUrl();
                        if (this$pcUrl == null) {
                            if (other$pcUrl != null) {
                                return false;
                            }
                        } else if (!this$pcUrl.equals(other$pcUrl)) {
                            return false;
                        }

                        label92: {
                            Object this$mobileUrl = this.getMobileUrl();
                            Object other$mobileUrl = other.getMobileUrl();
                            if (this$mobileUrl == null) {
                                if (other$mobileUrl == null) {
                                    break label92;
                                }
                            } else if (this$mobileUrl.equals(other$mobileUrl)) {
                                break label92;
                            }

                            return false;
                        }

                        Object this$inboxUrl = this.getInboxUrl();
                        Object other$inboxUrl = other.getInboxUrl();
                        if (this$inboxUrl == null) {
                            if (other$inboxUrl != null) {
                                return false;
                            }
                        } else if (!this$inboxUrl.equals(other$inboxUrl)) {
                            return false;
                        }

                        // isDeleted is the last field checked and alone decides the result once
                        // every earlier field has matched.
                        Object this$isDeleted = this.getIsDeleted();
                        Object other$isDeleted = other.getIsDeleted();
                        if (this$isDeleted == null) {
                            if (other$isDeleted == null) {
                                return true;
                            }
                        } else if (this$isDeleted.equals(other$isDeleted)) {
                            return true;
                        }

                        return false;
                    }
                }
            }
        }
    }

    /**
     * A subclass that adds fields to equals should override this to test for its own type;
     * otherwise a base instance and a subclass instance can compare equal one way only.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MessageInfo;
    }

    /**
     * Must cover exactly the fields equals compares, so that equal objects hash equally. A field
     * added to or removed from one method has to change in the other too.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // A null field adds 43 instead of a hash. For example, a null id gives 1 * 59 + 43 = 102,
        // and a null msgId after that gives 102 * 59 + 43 = 6061.
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $msgId = this.getMsgId();
        result = result * 59 + ($msgId == null ? 43 : $msgId.hashCode());
        Object $msgTitle = this.getMsgTitle();
        result = result * 59 + ($msgTitle == null ? 43 : $msgTitle.hashCode());
        Object $msgContent = this.getMsgContent();
        result = result * 59 + ($msgContent == null ? 43 : $msgContent.hashCode());
        Object $appName = this.getAppName();
        result = result * 59 + ($appName == null ? 43 : $appName.hashCode());
        // int fields are added as their raw value. Overflow in the running product wraps silently,
        // which does not affect hashing.
        result = result * 59 + this.getCollected();
        result = result * 59 + this.getIsReaded();
        Object $msgSendDate = this.getMsgSendDate();
        result = result * 59 + ($msgSendDate == null ? 43 : $msgSendDate.hashCode());
        result = result * 59 + this.getHasAttachment();
        result = result * 59 + this.getMsgType();
        Object $urlDesc = this.getUrlDesc();
        result = result * 59 + ($urlDesc == null ? 43 : $urlDesc.hashCode());
        Object $pcUrl = this.getPcUrl();
        result = result * 59 + ($pcUrl == null ? 43 : $pcUrl.hashCode());
        Object $mobileUrl = this.getMobileUrl();
        result = result * 59 + ($mobileUrl == null ? 43 : $mobileUrl.hashCode());
        Object $inboxUrl = this.getInboxUrl();
        result = result * 59 + ($inboxUrl == null ? 43 : $inboxUrl.hashCode());
        Object $isDeleted = this.getIsDeleted();
        result = result * 59 + ($isDeleted == null ? 43 : $isDeleted.hashCode());
        return result;
    }

    /**
     * Prints every field in full, including msgContent and all jump URLs, so anything that logs
     * this object also logs the message body.
     */
    public String toString() {
        return "MessageInfo(id=" + this.getId() + ", msgId=" + this.getMsgId() + ", msgTitle=" + this.getMsgTitle() + ", msgContent=" + this.getMsgContent() + ", appName=" + this.getAppName() + ", collected=" + this.getCollected() + ", isReaded=" + this.getIsReaded() + ", msgSendDate=" + this.getMsgSendDate() + ", hasAttachment=" + this.getHasAttachment() + ", msgType=" + this.getMsgType() + ", urlDesc=" + this.getUrlDesc() + ", pcUrl=" + this.getPcUrl() + ", mobileUrl=" + this.getMobileUrl() + ", inboxUrl=" + this.getInboxUrl() + ", isDeleted=" + this.getIsDeleted() + ")";
    }
}
