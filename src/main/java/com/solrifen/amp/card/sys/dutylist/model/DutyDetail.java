/*
 * One duty-list entry of a department: its duty text, station, internal procedure note and linked
 * service items, with chained Lombok accessors.
 */
package com.solrifen.amp.card.sys.dutylist.model;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DutyDetail {
	/**主键*/
	private String wid;
	/**部门wid*/
	private String deptWid;
	/**职责内容*/
	private String dutyContent;
	/**岗位名称*/
	private String stationName;
	/**内部程序及国办事项说明*/
	private String insideBusiness;
	/**受理事项信息列表*/
	private List<ServiceItemDetail> serviceItemList;
}
