/*
 * Maps two channel kinds to integer codes, ORDERED to 1 and FIXED to 0, read through getCode.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

public enum ChannelTypeEnum {

    ORDERED(1),
    FIXED(0);

    private int code;

    ChannelTypeEnum(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }

}
