package com.solrifen.amp.card.sys.messagecenter.model;

import java.io.Serializable;

/**
 * Follows the same pattern as the count response, but getData covariantly returns the DataResponse
 * stored by setData.
 */
public class MessageInfoResponse extends AmpBaseResponse implements Serializable{
    private DataResponse data;

    @Override
    public DataResponse getData() {
        return data;
    }

    public void setData(DataResponse data) {
        this.data = data;
    }
}
