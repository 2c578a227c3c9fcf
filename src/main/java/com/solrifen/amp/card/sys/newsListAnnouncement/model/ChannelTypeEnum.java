/*
 * Ties each channel type to a fixed integer code, read back through getCode.
 */
package com.solrifen.amp.card.sys.newsListAnnouncement.model;

/**
 * 频道类型
 */
public enum ChannelTypeEnum{
    /**
     * 1: 订阅频道
     */
    ORDERED(1),
	/**
     * 0: 固定频道
     */
    FIXED(0);

    /**
     * Set once by the constructor with no setter, so it stays fixed.
     */
    private int code;

    private ChannelTypeEnum(int code){
        this.code=code;
    }
    public int getCode(){
        return this.code;
    }
}
