/*
 * Wraps one page of processing progress in the common BaseResponse envelope. The card reads data
 * only when the inherited error code is "0" and otherwise discards the whole page.
 */
package com.solrifen.amp.card.sys.processingProgress.model;

import com.solrifen.amp.card.sys.myoffice.model.BaseResponse;

import java.io.Serializable;

public class ProcessingProgressResponse extends BaseResponse implements Serializable {

    private ProcessingProgress data;

    /**
     * Get data
     * @return data
     */
    public ProcessingProgress getData() {
        return data;
    }

    /**
     * @param data
     * @return ProcessingProgressResponse
     */
    public ProcessingProgressResponse setData(ProcessingProgress data) {
        this.data = data;
        return this;
    }

}
