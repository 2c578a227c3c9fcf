package com.solrifen.amp.card.sys.favoriteNews.common;

/**
 * 爱收集系统信息
 *
 */
public class IaInfo {
    //爱收集调用返回成功码
    public final static String IA_SUCCESS_CODE = "0";
}
