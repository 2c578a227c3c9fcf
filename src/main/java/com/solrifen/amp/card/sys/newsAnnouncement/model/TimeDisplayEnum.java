/*
 * Lists time display choices with string codes: month, day and minute formats as "1" to "3", and
 * HIDDEN as "0".
 */
package com.solrifen.amp.card.sys.newsAnnouncement.model;

public enum TimeDisplayEnum {

    MONTH_FORMAT("1"),
    DAY_FORMAT("2"),
    MINUTE_FORMAT("3"),
    HIDDEN("0");

    private String code;

    TimeDisplayEnum(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }
}
