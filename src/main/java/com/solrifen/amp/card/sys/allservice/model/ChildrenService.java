/*
 * Groups a list of ServiceInfo entries under a classify id and a navigation name; setters return
 * this so a group can be built in one chained expression.
 */
package com.solrifen.amp.card.sys.allservice.model;

import java.util.List;

public class ChildrenService {

    private String classifyWid;
    private String navName;
    /**
     * setDatas stores the caller's list by reference, with no copy or null check.
     */
    private List<ServiceInfo> datas;

    public String getClassifyWid() {
        return classifyWid;
    }

    public String getNavName() {
        return navName;
    }

    public List<ServiceInfo> getDatas() {
        return datas;
    }

    public ChildrenService setClassifyWid(String classifyWid) {
        this.classifyWid = classifyWid;
        return this;
    }

    public ChildrenService setNavName(String navName) {
        this.navName = navName;
        return this;
    }

    public ChildrenService setDatas(List<ServiceInfo> datas) {
        this.datas = datas;
        return this;
    }

}
