/*
 * Response wrapper that adds a list of AllClassify entries, held as data, to the fields inherited
 * from AmpBaseResponse.
 */
package com.solrifen.amp.card.sys.allservice.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;

import java.util.List;

public class AllServiceClassifyRes extends AmpBaseResponse {

    private List<AllClassify> data;

    public List<AllClassify> getData() {
        return data;
    }

    public void setData(List<AllClassify> data) {
        this.data = data;
    }
}
