/*
 * Carries the task center's flow-record reply, adding a list of flow records to the inherited
 * response fields.
 */
package com.solrifen.amp.card.sys.processingProgress.model;

import com.solrifen.amp.card.sys.myoffice.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 流转记录返回实体类
 */
public class FlowRecordResponse extends BaseResponse implements Serializable{
	
	/**
	 * The card reads this only when errcode is "0".
	 */
	private List<FlowRecord> data;

	public List<FlowRecord> getData() {
		return data;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public FlowRecordResponse setData(List<FlowRecord> data) {
		this.data = data;
		return this;
	}
	
}
