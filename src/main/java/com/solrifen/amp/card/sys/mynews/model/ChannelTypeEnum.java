/*
 * Pairs each channel kind with a fixed integer code, read through getCode.
 */
package com.solrifen.amp.card.sys.mynews.model;

/**
 * 
 * 栏目所属的频道
 *
 */
public enum ChannelTypeEnum {
	/**
	 * ORDERED has code 1 and FIXED has code 0, so ordinal() does not match getCode().
	 */
	ORDERED(1), FIXED(0);
	
	private int code;
	private ChannelTypeEnum(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
}
