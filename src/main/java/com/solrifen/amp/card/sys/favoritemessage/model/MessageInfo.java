/*
 * Holds one message row of a collected-message list: identifiers, title, content, source app, int
 * flags for collected, read and attachment, the send time as text, jump addresses, and a deleted
 * flag. Nine fields are public and six are private, but every field has a getter and a chaining
 * setter. equals, hashCode and toString all walk the same fifteen fields in declaration order, so
 * two instances are equal only when every field matches.
 */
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
     * isDeleted is a boxed Integer that starts at 0. It stays non-null unless setIsDeleted(null)
     * is called, so a caller that unboxes it must allow for that case.
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * Each setter returns this so calls can chain. For example, new
     * MessageInfo().setId(a).setMsgId(b) builds and fills one object in a single expression.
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

    /**
     * Unlike the int setters, this one accepts null. A null isDeleted equals only another null in
     * equals, and hashCode counts it as 43.
     */
    public MessageInfo setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    /**
     * Checks fields in declaration order and returns false at the first mismatch. String fields
     * and isDeleted match when both are null or when equals holds, while the int flags are
     * compared by value. The method also needs other.canEqual(this), so equality stays symmetric
     * if a subclass narrows canEqual.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MessageInfo)) {
            return false;
        } else {
            MessageInfo other = (MessageInfo)o;
            // Without this call, a subclass that overrides canEqual could equal a MessageInfo in
            // one direction but not in the other.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A labeled block breaks out when the pair matches (both null, or equal) and
                // otherwise falls through to return false. The unlabeled checks test the same
                // thing with the condition inverted.
                idMatches: {
                    Object thisId = this.getId();
                    Object otherId = other.getId();
                    if (thisId == null) {
                        if (otherId == null) {
                            break idMatches;
                        }
                    } else if (thisId.equals(otherId)) {
                        break idMatches;
                    }

                    return false;
                }

                Object thisMsgId = this.getMsgId();
                Object otherMsgId = other.getMsgId();
                if (thisMsgId == null) {
                    if (otherMsgId != null) {
                        return false;
                    }
                } else if (!thisMsgId.equals(otherMsgId)) {
                    return false;
                }

                msgTitleMatches: {
                    Object thisMsgTitle = this.getMsgTitle();
                    Object otherMsgTitle = other.getMsgTitle();
                    if (thisMsgTitle == null) {
                        if (otherMsgTitle == null) {
                            break msgTitleMatches;
                        }
                    } else if (thisMsgTitle.equals(otherMsgTitle)) {
                        break msgTitleMatches;
                    }

                    return false;
                }

                Object thisMsgContent = this.getMsgContent();
                Object otherMsgContent = other.getMsgContent();
                if (thisMsgContent == null) {
                    if (otherMsgContent != null) {
                        return false;
                    }
                } else if (!thisMsgContent.equals(otherMsgContent)) {
                    return false;
                }

                appNameMatches: {
                    Object thisAppName = this.getAppName();
                    Object otherAppName = other.getAppName();
                    if (thisAppName == null) {
                        if (otherAppName == null) {
                            break appNameMatches;
                        }
                    } else if (thisAppName.equals(otherAppName)) {
                        break appNameMatches;
                    }

                    return false;
                }

                // The int flags are compared directly. For example, collected 1 against 0 returns
                // false before the send date is even looked at.
                if (this.getCollected() != other.getCollected()) {
                    return false;
                } else if (this.getIsReaded() != other.getIsReaded()) {
                    return false;
                } else {
                    Object thisMsgSendDate = this.getMsgSendDate();
                    Object otherMsgSendDate = other.getMsgSendDate();
                    // The send time is compared as text, so the same instant written in two
                    // formats counts as different.
                    if (thisMsgSendDate == null) {
                        if (otherMsgSendDate != null) {
                            return false;
                        }
                    } else if (!thisMsgSendDate.equals(otherMsgSendDate)) {
                        return false;
                    }

                    if (this.getHasAttachment() != other.getHasAttachment()) {
                        return false;
                    } else if (this.getMsgType() != other.getMsgType()) {
                        return false;
                    } else {
                        urlDescMatches: {
                            Object thisUrlDesc = this.getUrlDesc();
                            Object otherUrlDesc = other.getUrlDesc();
                            if (thisUrlDesc == null) {
                                if (otherUrlDesc == null) {
                                    break urlDescMatches;
                                }
                            } else if (thisUrlDesc.equals(otherUrlDesc)) {
                                break urlDescMatches;
                            }

                            return false;
                        }

                        Object thisPcUrl = this.getPcUrl();
                        Object otherPcUrl = other.getPcUrl();
                        if (thisPcUrl == null) {
                            if (otherPcUrl != null) {
                                return false;
                            }
                        } else if (!thisPcUrl.equals(otherPcUrl)) {
                            return false;
                        }

                        mobileUrlMatches: {
                            Object thisMobileUrl = this.getMobileUrl();
                            Object otherMobileUrl = other.getMobileUrl();
                            if (thisMobileUrl == null) {
                                if (otherMobileUrl == null) {
                                    break mobileUrlMatches;
                                }
                            } else if (thisMobileUrl.equals(otherMobileUrl)) {
                                break mobileUrlMatches;
                            }

                            return false;
                        }

                        Object thisInboxUrl = this.getInboxUrl();
                        Object otherInboxUrl = other.getInboxUrl();
                        if (thisInboxUrl == null) {
                            if (otherInboxUrl != null) {
                                return false;
                            }
                        } else if (!thisInboxUrl.equals(otherInboxUrl)) {
                            return false;
                        }

                        // Reaching this point means all fourteen earlier fields matched, so this
                        // last check alone decides the result. Integer.equals compares values, so
                        // two separate Integer 0 objects match.
                        Object thisIsDeleted = this.getIsDeleted();
                        Object otherIsDeleted = other.getIsDeleted();
                        if (thisIsDeleted == null) {
                            if (otherIsDeleted == null) {
                                return true;
                            }
                        } else if (thisIsDeleted.equals(otherIsDeleted)) {
                            return true;
                        }

                        return false;
                    }
                }
            }
        }
    }

    /**
     * Returns true for any MessageInfo or subclass instance. A subclass can override it so that
     * equals rejects plain MessageInfo objects.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MessageInfo;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 59 and adds the field's hash, using 43 when
     * the field is null. For example, with id and msgId both null, result becomes 1*59+43=102 and
     * then 102*59+43=6061. Overflow wraps, as Java int arithmetic defines. The fields and their
     * order match equals, so equal objects always give equal hashes.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        Object msgId = this.getMsgId();
        result = result * PRIME + (msgId == null ? 43 : msgId.hashCode());
        Object msgTitle = this.getMsgTitle();
        result = result * PRIME + (msgTitle == null ? 43 : msgTitle.hashCode());
        Object msgContent = this.getMsgContent();
        result = result * PRIME + (msgContent == null ? 43 : msgContent.hashCode());
        Object appName = this.getAppName();
        result = result * PRIME + (appName == null ? 43 : appName.hashCode());
        // The int flags are added as they are, so collected 1 instead of 0 raises this step by
        // exactly 1 before later multiplications spread it.
        result = result * PRIME + this.getCollected();
        result = result * PRIME + this.getIsReaded();
        Object msgSendDate = this.getMsgSendDate();
        result = result * PRIME + (msgSendDate == null ? 43 : msgSendDate.hashCode());
        result = result * PRIME + this.getHasAttachment();
        result = result * PRIME + this.getMsgType();
        Object urlDesc = this.getUrlDesc();
        result = result * PRIME + (urlDesc == null ? 43 : urlDesc.hashCode());
        Object pcUrl = this.getPcUrl();
        result = result * PRIME + (pcUrl == null ? 43 : pcUrl.hashCode());
        Object mobileUrl = this.getMobileUrl();
        result = result * PRIME + (mobileUrl == null ? 43 : mobileUrl.hashCode());
        Object inboxUrl = this.getInboxUrl();
        result = result * PRIME + (inboxUrl == null ? 43 : inboxUrl.hashCode());
        Object isDeleted = this.getIsDeleted();
        result = result * PRIME + (isDeleted == null ? 43 : isDeleted.hashCode());
        return result;
    }

    /**
     * Prints every field, message content included, and a null field appears as the text null.
     */
    public String toString() {
        return "MessageInfo(id=" + this.getId() + ", msgId=" + this.getMsgId() + ", msgTitle=" + this.getMsgTitle() + ", msgContent=" + this.getMsgContent() + ", appName=" + this.getAppName() + ", collected=" + this.getCollected() + ", isReaded=" + this.getIsReaded() + ", msgSendDate=" + this.getMsgSendDate() + ", hasAttachment=" + this.getHasAttachment() + ", msgType=" + this.getMsgType() + ", urlDesc=" + this.getUrlDesc() + ", pcUrl=" + this.getPcUrl() + ", mobileUrl=" + this.getMobileUrl() + ", inboxUrl=" + this.getInboxUrl() + ", isDeleted=" + this.getIsDeleted() + ")";
    }
}
