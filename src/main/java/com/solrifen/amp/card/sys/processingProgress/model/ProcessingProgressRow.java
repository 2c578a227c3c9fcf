/*
 * Describes one process instance in a page of processing progress: its business and instance ids,
 * subject, start time, form link, status and record URL. A list of these rows is held by
 * ProcessingProgress, which the card returns under the "processingProgress" key. Each setter
 * returns this so a row can be built in one chained expression, and no field is checked or parsed.
 */
package com.solrifen.amp.card.sys.processingProgress.model;

public class ProcessingProgressRow {
	/**
	 * Together with processInstanceId this gives the same pair of values that the card's
	 * flowRecord method requires, as the request parameters "appId" and "processInstanceId",
	 * before it asks for a transfer record.
	 */
	private String appId;

	private String processInstanceId;

	private String subject;

	/**
	 * Kept as text exactly as received, so sorting or comparing start times needs the caller to
	 * parse them first.
	 */
	private String startTime;

	// 流程在其所在系统中表单展示链接
	private String processInstanceFormView;

	// 流程实例的状态，包括等待办理，同意，不同意，已阅，撤回，终止等
	private String processInstanceStatus;

	private String processInstanceRecordUrl;

	/**
	 * Get appId
	 * 
	 * @return appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * Get processInstanceId
	 * 
	 * @return processInstanceId
	 */
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	/**
	 * Get subject
	 * 
	 * @return subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Get startTime
	 * 
	 * @return startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	
	public String getProcessInstanceFormView() {
		return processInstanceFormView;
	}

	public String getProcessInstanceStatus() {
		return processInstanceStatus;
	}

	/**
	 * Get processInstanceRecordUrl
	 * 
	 * @return processInstanceRecordUrl
	 */
	public String getProcessInstanceRecordUrl() {
		return processInstanceRecordUrl;
	}

	/**
	 * @param appId
	 * @return ProcessingProgressRow
	 */
	public ProcessingProgressRow setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	/**
	 * @param processInstanceId
	 * @return ProcessingProgressRow
	 */
	public ProcessingProgressRow setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
		return this;
	}

	/**
	 * @param subject
	 * @return ProcessingProgressRow
	 */
	public ProcessingProgressRow setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	/**
	 * @param startTime
	 * @return ProcessingProgressRow
	 */
	public ProcessingProgressRow setStartTime(String startTime) {
		this.startTime = startTime;
		return this;
	}

	public ProcessingProgressRow setProcessInstanceFormView(String processInstanceFormView) {
		this.processInstanceFormView = processInstanceFormView;
		return this;
	}

	/**
	 * Any string is accepted. Nothing here checks it against the statuses listed on the field.
	 */
	public ProcessingProgressRow setProcessInstanceStatus(String processInstanceStatus) {
		this.processInstanceStatus = processInstanceStatus;
		return this;
	}

	/**
	 * @param processInstanceRecordUrl
	 * @return ProcessingProgressRow
	 */
	public ProcessingProgressRow setProcessInstanceRecordUrl(String processInstanceRecordUrl) {
		// The URL is stored as given, with no check that it is absolute or well formed.
		this.processInstanceRecordUrl = processInstanceRecordUrl;
		return this;
	}
}
