/*
 * Holds the response code that marks a successful IA interface call.
 */
package com.solrifen.amp.card.cus.newsAnnouncement.common;

public class IaInfo {
    /**
     * IA接口调用成功code
     */
    public static final String IA_SUCCESS_CODE = "0";

}
