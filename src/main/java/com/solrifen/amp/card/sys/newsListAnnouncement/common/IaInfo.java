/*
 * Holds a single shared constant, kept as a string rather than a number.
 */
package com.solrifen.amp.card.sys.newsListAnnouncement.common;

public class IaInfo {
	/**
	 * 获取ia中资讯栏目和频道信息成功返回码
	 */
	public static final String IA_SUCCESS_CODE = "0";		
}
