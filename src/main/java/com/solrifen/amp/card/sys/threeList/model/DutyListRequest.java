/*
 * Holds department, search key and isRelationServiceItem as strings, with Integer paging fields
 * that stay null until set.
 */
package com.solrifen.amp.card.sys.threeList.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DutyListRequest {
    private String deptId;
    private String searchKey;
    private String isRelationServiceItem;
    private Integer pageNumber;
    private Integer pageSize;
}
