/*
 * Carries one step of a process instance's transfer record: the node, its status, who handled it,
 * their comment, start and end times, and an image URL. The card gets these records as a list from
 * the task center and passes them on unchanged. Each setter returns this, so a record can be
 * filled in one chained expression.
 */
package com.solrifen.amp.card.sys.processingProgress.model;

import java.util.List;

/**
 * 流转记录
 */
public class FlowRecord {
	// 节点名称
	private String nodeName;
	// 状态
	private String status;
	// 办理人
	private List<String> assigns;
	// 评论
	private String taskComment;
	// 创建时间
	private String createdOn;
	// 完成时间
	private String endOn;
	// 审批的图片url
	private String processInstanceImageUrl;
	
	public String getNodeName() {
		return nodeName;
	}
	public String getStatus() {
		return status;
	}
	public List<String> getAssigns() {
		return assigns;
	}
	public String getTaskComment() {
		return taskComment;
	}
	public String getCreatedOn() {
		return createdOn;
	}
	public String getEndOn() {
		return endOn;
	}
	public String getProcessInstanceImageUrl() {
		return processInstanceImageUrl;
	}
	public FlowRecord setNodeName(String nodeName) {
		this.nodeName = nodeName;
		return this;
	}
	public FlowRecord setStatus(String status) {
		this.status = status;
		return this;
	}
	/**
	 * The given list is stored by reference, so later changes to it show through getAssigns, and
	 * null is kept as null.
	 */
	public FlowRecord setAssigns(List<String> assigns) {
		this.assigns = assigns;
		return this;
	}
	public FlowRecord setTaskComment(String taskComment) {
		this.taskComment = taskComment;
		return this;
	}
	/**
	 * Both times are kept as plain strings with no parsing, so their format is whatever the task
	 * center sends.
	 */
	public FlowRecord setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
		return this;
	}
	public FlowRecord setEndOn(String endOn) {
		this.endOn = endOn;
		return this;
	}
	public FlowRecord setProcessInstanceImageUrl(String processInstanceImageUrl) {
		this.processInstanceImageUrl = processInstanceImageUrl;
		return this;
	}
	
	
}
