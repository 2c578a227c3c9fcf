/*
 * Holds the string code that marks an IA success as a shared constant.
 */
package com.solrifen.amp.card.sys.mynews.common;

public class IaInfo {
    public static final String IA_SUCCESS_CODE = "0";
    
}
