/*
 * Request body posted to the remote flow-record endpoint, naming the current user's account, the
 * application and the process instance whose history is wanted; setters return this for chaining.
 */
package com.solrifen.amp.card.sys.myoffice.model;

public class FlowRecordRequest {
    /** 
     * 当前用户id
     */
    private String userId;
    /**
     * 应用id
     */
    private String appId;
    /**
     * 流程实例id
     */
    private String processInstanceId;

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public FlowRecordRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FlowRecordRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * The card sets this only after checking that both it and appId are non-empty.
     */
    public FlowRecordRequest setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
        return this;
    }

}
