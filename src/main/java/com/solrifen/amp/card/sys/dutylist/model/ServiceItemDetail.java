/*
 * One service item, tied to a department and to a duty list by their wids, with chained Lombok
 * accessors.
 */
package com.solrifen.amp.card.sys.dutylist.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ServiceItemDetail {
	/**主键*/
	private String wid;
	/**部门wid*/
	private String deptWid;
	/**责任清单wid*/
	private String listWid;
	/**事项名称*/
	private String ItemName;
}
