/*
 * Holds a row count and a ratio set, the part of Config without columns or container type; each
 * setter returns this, so values can be set in one chained expression.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.io.Serializable;

/**
 * 移动端应用配置信息
 */
public class MobileConfig implements Serializable {

    private Integer rows;

    private MyAppSelect myAppSelect;

    public Integer getRows(){
        return this.rows;
    }

    public MyAppSelect getMyAppSelect(){
        return this.myAppSelect;
    }

    public MobileConfig setRows(Integer rows){
        this.rows = rows;
        return this;
    }

    public MobileConfig setMyAppSelect(MyAppSelect myAppSelect){
        this.myAppSelect = myAppSelect;
        return this;
    }

}
