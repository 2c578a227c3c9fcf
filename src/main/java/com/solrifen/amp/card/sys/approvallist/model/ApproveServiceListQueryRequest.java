/*
 * Query fields for a service list lookup; listType, authorityEnabled, pageNumber and pageSize are
 * boxed Integers that stay null until set, and setters chain.
 */
package com.solrifen.amp.card.sys.approvallist.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApproveServiceListQueryRequest {
    private String userId;
    private String lang;
    private String deptWid;
    private Integer listType;
    private String isOnLineApp;
    private String searchKey;
    private Integer authorityEnabled;
    private Integer pageNumber;
    private Integer pageSize;
}
