/*
 * Lists the time display formats, each carrying a string code rather than an int.
 */
package com.solrifen.amp.card.sys.mynews.model;

/**
 * 时间的显示格式
 * 
 *
 */
public enum TimeDisplayEnum {
	/**
	 * HIDDEN is declared last but has code "0", so its ordinal 3 differs from its code.
	 */
	MONTH_FORMAT("1"), DAY_FORMAT("2"), MINUTE_FORMAT("3"), HIDDEN("0");
	private String code;
	private TimeDisplayEnum(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
}
