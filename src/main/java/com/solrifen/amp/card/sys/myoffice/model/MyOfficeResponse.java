/*
 * Wraps one page of office items; the card reads it only when the inherited error code is "0".
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.io.Serializable;

public class MyOfficeResponse extends BaseResponse implements Serializable {
    /** 
     * 我的办公 
     */
    private MyOffice data;

    public MyOffice getData() {
        return data;
    }

    public MyOfficeResponse setData(MyOffice data) {
        this.data = data;
        return this;
    }

}
