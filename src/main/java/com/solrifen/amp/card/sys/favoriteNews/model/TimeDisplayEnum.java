/*
 * Time display modes, each carrying a fixed string code read through getCode.
 */
package com.solrifen.amp.card.sys.favoriteNews.model;

/**
 * 时间显示类型
 *
 */
public enum TimeDisplayEnum {

    /**
     * HIDDEN is declared last but has code "0", so codes don't follow ordinals.
     */
    MONTH_FORMAT("1"), DAY_FORMAT("2"), MINUTE_FORMAT("3"), HIDDEN("0");

    private String code;

    TimeDisplayEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
