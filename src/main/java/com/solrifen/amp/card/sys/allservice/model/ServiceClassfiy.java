/*
 * Plain bean for a service label, holding an identifier, wid, and a classify name, with void
 * setters that do not support chaining.
 */
package com.solrifen.amp.card.sys.allservice.model;

/**
 * 服务标签信息
 */
public class ServiceClassfiy {

    private String wid;
    private String classifyName;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
