/*
 * Pairs each time display precision with a string code read through getCode; HIDDEN is "0", the
 * rest "1" to "3".
 */
package com.solrifen.amp.card.cus.oa.model;

public enum TimeDisplayEnum {
	/**
	 * 精确到月
	 */
	MONTH_FORMAT("1"),
	/**
	 * 精确到日
	 */
	DAY_FORMAT("2"),

	/**
	 * 精确到分
	 */
	MINUTE_FORMAT("3"),

	/**
	 * 隐藏时间
	 */
	HIDDEN("0");

	private TimeDisplayEnum(String code) {
		this.code = code;
	}

	/**
	 * Set only by the constructor and never reassigned afterwards.
	 */
	private String code;

	public String getCode() {
		return this.code;
	}
}
