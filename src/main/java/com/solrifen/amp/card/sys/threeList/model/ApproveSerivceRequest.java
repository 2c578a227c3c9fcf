/*
 * Holds department, search key and online flag strings; listType is a String here, and paging
 * fields are Integers that stay null until set.
 */
package com.solrifen.amp.card.sys.threeList.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApproveSerivceRequest {
    private String deptId;
    private String listType;
    private String searchKey;
    private String isOnLineApp;
    private Integer pageNumber;
    private Integer pageSize;
}
