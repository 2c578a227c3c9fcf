/*
 * Gives each display-cycle option a string code from "1" to "7" and a description; Config keeps
 * the code, defaulting to HIDDEN's "7", which sets no time limit.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

public enum NewDisplayEnum {
    // 新应用展示周期：1-展示近24h内，2-展示近三天内，3-展示近一周内，4-展示近一个月内，5-展示近三个月内，6-展示近半年内，7-不限制
    ONE_DAY("1", "展示近24h内容"),
    THREE_DAYS("2", "展示近三天内容"),
    ONE_WEEK("3", "展示近一周内容"),
    ONE_MONTH("4", "展示近一个月内容"),
    THREE_WEEK("5", "展示近三个月内容"),
    HALF_YEAR("6", "展示近半年内容"),
    HIDDEN("7", "不限制");

    private String code;
    private String desc;

    NewDisplayEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
