/*
 * Tells a news column from a channel by integer code: column 0, channel 1.
 */
package com.solrifen.amp.card.cus.newsAnnouncement.model;

/**
 * 常量类
 */
public enum NewsColumnAndChannelEnum {
    /**
     * 专栏
     */
    COLUMN(0),
    /**
     * 频道
     */
    CHANNEL(1);

    /**
     * Only assigned in the constructor, so each constant's code stays fixed.
     */
    private int code;

    NewsColumnAndChannelEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
