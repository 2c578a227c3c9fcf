/*
 * Tells column from channel by integer code, COLUMN as 0 and CHANNEL as 1.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

public enum NewsColumnAndChannelEnum {

    COLUMN(0),
    CHANNEL(1);

    private int code;

    NewsColumnAndChannelEnum(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }
}
