/*
 * Describes one process instance in the office list: the application and instance ids, its
 * subject, current node, department, start time, status, and two page addresses for viewing its
 * form and its flow history. All values are plain text passed from the remote service to the card
 * without change. Each setter returns this so a row can be built in one chained expression.
 */
package com.solrifen.amp.card.sys.myoffice.model;

public class MyOfficeRow {
    /** 
     *应用id
     */
    private String appId;
    /** 
     *流程id
     */
    private String processInstanceId;
    /** 
     *流程名称
     */
    private String subject;
    /** 
     *当前节点
     */
    private String nodeName;
    /** 
     * 部门名称
     */
    private String bizDomain;
    /** 
     * 发起时间
     */
    private String startTime;
    /** 
     *流程实例表单页面访问
     */
    private String processInstanceFormView;
    /**
     * 流程状态
     */
    private String processInstanceStatus;
    /** 
     *跳转流程流转记录页面地址
     */
    private String processInstanceRecordUrl;

    /**
     * The card's flowRecord call takes appId and processInstanceId parameters and fetches nothing
     * unless both are non-empty.
     */
    public String getAppId() {
        return appId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getSubject() {
        return subject;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getBizDomain() {
        return bizDomain;
    }

    /**
     * Kept as the text the service sent; nothing in the card parses it.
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
     * Passed through unchanged; the card never builds or checks this address.
     */
    public String getProcessInstanceRecordUrl() {
        return processInstanceRecordUrl;
    }

    public MyOfficeRow setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public MyOfficeRow setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
        return this;
    }

    public MyOfficeRow setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public MyOfficeRow setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    public MyOfficeRow setBizDomain(String bizDomain) {
        this.bizDomain = bizDomain;
        return this;
    }

    public MyOfficeRow setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public MyOfficeRow setProcessInstanceFormView(String processInstanceFormView) {
        this.processInstanceFormView = processInstanceFormView;
        return this;
    }

    public MyOfficeRow setProcessInstanceStatus(String processInstanceStatus) {
        this.processInstanceStatus = processInstanceStatus;
        return this;
    }

    public MyOfficeRow setProcessInstanceRecordUrl(String processInstanceRecordUrl) {
        this.processInstanceRecordUrl = processInstanceRecordUrl;
        return this;
    }

}
