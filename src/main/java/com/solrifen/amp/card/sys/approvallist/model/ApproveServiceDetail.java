/*
 * Holds one approval-list entry as a Lombok bean, and its chained accessors make each setter
 * return the object so that several calls can be strung together.
 */
package com.solrifen.amp.card.sys.approvallist.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApproveServiceDetail {
    private String wid; // 主键
    private String deptId; // 部门 id
    private String listName; // 清单名称
    private Integer listType; // 清单类型
    private Integer dealType; // 办事类型
    private Integer isOnline; // 是否为线上清单
    private Integer arriveUponNum; // 到件数
    private String dealBtnName; // 办事按钮名称
    private List<String> appList;
    /**
     * Unset int fields read as 0, while unset Integer fields read as null.
     */
    private int clientMark;
    private int directlyJump;
    private String iconUrl;
    private int noAuthDeal;
    private Integer isAuthorized; // 否有办事权
}
