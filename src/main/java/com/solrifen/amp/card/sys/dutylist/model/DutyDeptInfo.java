/*
 * A department node in a tree: its own duty-list count, its parent's wid and its child
 * departments, with chained Lombok accessors.
 */
package com.solrifen.amp.card.sys.dutylist.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DutyDeptInfo {
	/**主键*/
	private String deptWid;
	/**部门名称*/
	private String deptName;
	/**父部门wid*/
	private String parentWid;
	/**责任清单数量*/
	private int count;
	/**部门icon*/
	private String iconUrl;
	/**部门icon*/
	private String picUrl;
	/**下级*/
	private List<DutyDeptInfo> children;

	/**
	 * Children start null, so a leaf may hold either null or an empty list.
	 */
	public DutyDeptInfo() {
		this.children = null;
	}
}
