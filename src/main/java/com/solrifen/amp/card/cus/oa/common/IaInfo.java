/*
 * Holds a shared string constant that callers compare interface result codes against.
 */
package com.solrifen.amp.card.cus.oa.common;

public class IaInfo {
	/**
	 * xxxx赋权接口调用成功
	 */
	public static final String IA_SUCCESS_CODE="0";
}
