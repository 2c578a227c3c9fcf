/*
 * Tells a column from a channel by integer code: COLUMN is 0 and CHANNEL is 1.
 */
package com.solrifen.amp.card.sys.mynews.model;

public enum NewsColumnAndChannelEnum {
	COLUMN(0),CHANNEL(1);
	private int code;
	private NewsColumnAndChannelEnum(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
}
