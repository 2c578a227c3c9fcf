/*
 * Query fields for a duty list lookup; isRelationServiceItem is a string, while pageNumber and
 * pageSize are Integers that stay null until set.
 */
package com.solrifen.amp.card.sys.dutylist.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DutyListQueryRequest {
    private String userId;
    private String lang;
    private String deptWid;
    private String searchKey;
    private String isRelationServiceItem;
    private Integer pageNumber;
    private Integer pageSize;
}
