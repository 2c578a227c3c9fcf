/*
 * Describes a department as a node in a tree, with chained Lombok setters.
 */
package com.solrifen.amp.card.sys.approvallist.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DutyDeptInfo {
    private String deptWid;
    private String deptName;
    private String parentWid;
    private int count;
    private String iconUrl;
    private String picUrl;
    /**
     * This field is null, not an empty list, until it is set, so check it before iterating.
     */
    private List<DutyDeptInfo> children = null;
}
