/*
 * Holds one public constant naming the string "0" as IA_SUCCESS_CODE.
 */
package com.solrifen.amp.card.sys.newsAnnouncement.common;

public class IaInfo {

    public static final String IA_SUCCESS_CODE = "0";
}
