/*
 * Pairs the column and channel choices with the integer codes 0 and 1.
 */
package com.solrifen.amp.card.sys.newsListAnnouncement.model;

/**
 * 判断当前订阅的为栏目还是频道
 */
public enum  NewsColumnAndChannelEnum {

	COLUMN(0),	
	CHANNEL(1);							
	
    /**
     * Only assigned in the constructor, so each constant's code never changes.
     */
    private int code;

    private NewsColumnAndChannelEnum(int code){
        this.code=code;
    }
    public int getCode(){
        return this.code;
    }
    
}
