/*
 * Carries one node of a process instance's flow history as returned by the remote flow-record
 * service. Every field is text except the list of assignees, and each setter returns this so
 * values can be set in a chain. The card fills costTime itself after the response arrives, working
 * it out from createdOn and endOn.
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.util.List;

public class FlowRecord {
    /** 
     * 节点名称
     */
    private String nodeName;
    /** 
     * 状态
     */
    private String status;
    /** 
     * 操作人
     */
    private List<String> assigns;
    /** 
     * 审批意见
     */
    private String taskComment;
    /** 
     * 创建时间
     */
    private String createdOn;
    /** 
     * 结束时间
     */
    private String endOn;
    /**
     * 流程实例图片路径
     */
    private String processInstanceImageUrl;
    /**
     * 计算流程耗时
     */
    private String costTime;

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

    /**
     * When both this and endOn are non-empty, this must be in yyyy-MM-dd HH:mm:ss form, because
     * the duration calculation parses it with exactly that pattern.
     */
    public String getCreatedOn() {
        return createdOn;
    }

    public String getEndOn() {
        return endOn;
    }

    public String getProcessInstanceImageUrl() {
        return processInstanceImageUrl;
    }

    public String getCostTime() {
        return costTime;
    }

    public FlowRecord setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    public FlowRecord setStatus(String status) {
        this.status = status;
        return this;
    }

    public FlowRecord setAssigns(List<String> assigns) {
        this.assigns = assigns;
        return this;
    }

    public FlowRecord setTaskComment(String taskComment) {
        this.taskComment = taskComment;
        return this;
    }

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

    /**
     * Called by the card after the response is read; the value stays null when either timestamp is
     * empty, so no parse is attempted for such a record.
     */
    public FlowRecord setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }

}
