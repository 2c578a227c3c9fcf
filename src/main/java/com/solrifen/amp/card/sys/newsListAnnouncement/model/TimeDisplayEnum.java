/*
 * Ties each time display mode to a string code, with HIDDEN as "0".
 */
package com.solrifen.amp.card.sys.newsListAnnouncement.model;

public enum  TimeDisplayEnum {

	MONTH_FORMAT("1"),	
	DAY_FORMAT("2"),
	MINUTE_FORMAT("3"),
    HIDDEN("0");
	/**
	 * Kept as a String, unlike the int codes of the other enums.
	 */
	private String code;

    private TimeDisplayEnum(String code){
        this.code=code;
    }
    public String getCode(){
        return this.code;
    }
    
}
