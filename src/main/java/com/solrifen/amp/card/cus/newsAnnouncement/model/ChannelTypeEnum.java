/*
 * Channel kinds, each carrying an integer code: 1 for ordered, 0 for fixed.
 */
package com.solrifen.amp.card.cus.newsAnnouncement.model;

public enum ChannelTypeEnum {
    /**
     * 定位频道
     */
    ORDERED(1),
    /**
     * 固定频道
     */
    FIXED(0);

    /**
     * Set only by the constructor, so getCode returns a constant's code unchanged.
     */
    private int code;

    ChannelTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
