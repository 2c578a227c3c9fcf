/*
 * Response holding a list of Labels under data, set and read through plain accessors.
 */
package com.solrifen.amp.card.sys.allservice.model;

import java.util.List;

public class LabelsResponse {

    private List<Labels> data;

    public List<Labels> getData() {
        return data;
    }

    public void setData(List<Labels> data) {
        this.data = data;
    }
}
