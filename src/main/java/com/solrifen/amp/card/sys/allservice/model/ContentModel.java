/*
 * Holds one navigation entry, made of an id, a value and a name, together with the
 * AllServiceResponse.ServiceModel list shown under it; each setter returns this for chaining.
 */
package com.solrifen.amp.card.sys.allservice.model;

import com.solrifen.minos.casp.portal.model.AllServiceResponse;

import java.util.List;

public class ContentModel {

    private String navId;
    private String navValue;
    private String navName;
    /**
     * setDatas does not copy the list, so later changes to the caller's list show through
     * getDatas.
     */
    private List<AllServiceResponse.ServiceModel> datas;

    public ContentModel setNavId(String navId) {
        this.navId = navId;
        return this;
    }

    public ContentModel setNavValue(String navValue) {
        this.navValue = navValue;
        return this;
    }

    public ContentModel setNavName(String navName) {
        this.navName = navName;
        return this;
    }

    public ContentModel setDatas(List<AllServiceResponse.ServiceModel> datas) {
        this.datas = datas;
        return this;
    }

    public String getNavId() {
        return navId;
    }

    public String getNavValue() {
        return navValue;
    }

    public String getNavName() {
        return navName;
    }

    public List<AllServiceResponse.ServiceModel> getDatas() {
        return datas;
    }

}
