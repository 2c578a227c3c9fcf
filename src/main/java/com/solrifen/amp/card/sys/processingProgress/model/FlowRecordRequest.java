package com.solrifen.amp.card.sys.processingProgress.model;

/**
 * 
 *         流转记录请求实体
 */
public class FlowRecordRequest {

	/**
	 * Filled from the current user's account, never from a client parameter.
	 */
	private String userId;

	/**
	 * The card posts only when appId and processInstanceId are both non-empty.
	 */
	private String appId;

	private String processInstanceId;

	/**
	 * Get userId
	 * 
	 * @return userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Get appId
	 * 
	 * @return appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * @return processInstanceId
	 */
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	/**
	 * @param userId
	 * @return FlowRecordRequest
	 */
	public FlowRecordRequest setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	/**
	 * @param appId
	 * @return FlowRecordRequest
	 */
	public FlowRecordRequest setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	/**
	 * @return FlowRecordRequest
	 */
	public FlowRecordRequest setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
		return this;
	}

}
