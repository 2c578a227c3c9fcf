/*
 * Wraps the list of flow records returned by the remote service; the card reads this list only
 * when the inherited error code is "0".
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.io.Serializable;
import java.util.List;

public class FlowRecordResponse extends BaseResponse implements Serializable {
    /** 
     * 流转记录
     */
    private List<FlowRecord> data;

    public List<FlowRecord> getData() {
        return data;
    }

    public FlowRecordResponse setData(List<FlowRecord> data) {
        this.data = data;
        return this;
    }

}
