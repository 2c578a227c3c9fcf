/*
 * Mutable bean for one service entry in a task list. ListCard.handleTaskListData fills it by
 * letting fastjson map each JSON row's keys onto these properties through the setters. A key that
 * a row omits leaves its field at the default.
 */
package com.solrifen.amp.card.sys.threeList.model;

public class HotServiceItems{
	private String serviceName;
	private String wid;
	private String deptName;
	/**
	 * Declared as Object, so whatever JSON shape the row carries here (array, object or scalar) is
	 * kept as fastjson parsed it.
	 */
	private Object appList;
	/**
	 * The int fields stay 0 when a row omits them, while the String fields stay null.
	 */
	private int directlyJump;
	private int useCount;
	private String iconUrl;
	private String flag;
	private String themeName;
	private String onlineTime;
	
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getWid() {
		return wid;
	}
	public void setWid(String wid) {
		this.wid = wid;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public Object getAppList() {
		return appList;
	}
	public void setAppList(Object appList) {
		this.appList = appList;
	}
	public int getDirectlyJump() {
		return directlyJump;
	}
	public void setDirectlyJump(int directlyJump) {
		this.directlyJump = directlyJump;
	}
	public int getUseCount() {
		return useCount;
	}
	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getThemeName() {
		return themeName;
	}
	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
	public String getOnlineTime() {
		return onlineTime;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
}
