/*
 * Body of the managed-items call; StatisticsPlugin fills userId from the user's wid, not the
 * account, and the setters return this for chaining.
 */
package com.solrifen.amp.card.sys.statistics.model;

public class WidRequest {
	private String userId;
	
	private String userAccount;
	

	public WidRequest setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	
	public WidRequest setUserAccount(String userAccount) {
		this.userAccount = userAccount;
		return this;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserAccount() {
		return userAccount;
	}
}
