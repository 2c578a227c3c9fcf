/*
 * Time display modes keyed by string codes: "0" hides the time, and "1" to "3" pick month, day or
 * minute formats.
 */
package com.solrifen.amp.card.cus.newsAnnouncement.model;

public enum TimeDisplayEnum {
    /**
     * 年月
     */
    MONTH_FORMAT("1"),

    /**
     * 日
     */
    DAY_FORMAT("2"),

    /**
     * 分钟
     */
    MINUTE_FORMAT("3"),

    /**
     * 隐藏
     */
    HIDDEN("0");

    /**
     * A string rather than an int, so a matching input must equal it as text, such as "2" for
     * DAY_FORMAT.
     */
    private String code;

    TimeDisplayEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
