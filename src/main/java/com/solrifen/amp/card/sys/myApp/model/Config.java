/*
 * Layout of the my-apps card, read from the stored card config as JSON or built as a default.
 * Columns times rows gives the slot count, and myAppSelect splits those slots among favorite,
 * recent and recommended services. If any of these values is null, the card shows no apps. The
 * container type goes to the page unread.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.io.Serializable;

/**
 * 我的应用配置信息
 *
 */
public class Config implements Serializable {

    /**
     * 容器布局
     */
    private ContainerType containerType;

    /**
     * 列数
     */
    private Integer columns;

    /**
     * 行数
     */
    private Integer rows;

    /**
     * 应用元素配比
     */
    private MyAppSelect myAppSelect;

    public ContainerType getContainerType(){
        return this.containerType;
    }

    /**
     * On mobile the card ignores this value and uses 8 columns.
     */
    public Integer getColumns(){
        return this.columns;
    }

    public Integer getRows(){
        return this.rows;
    }

    public MyAppSelect getMyAppSelect(){
        return this.myAppSelect;
    }

    public Config setContainerType(ContainerType containerType){
        this.containerType = containerType;
        return this;
    }

    public Config setColumns(Integer columns){
        this.columns = columns;
        return this;
    }

    public Config setRows(Integer rows){
        this.rows = rows;
        return this;
    }

    public Config setMyAppSelect(MyAppSelect myAppSelect){
        this.myAppSelect = myAppSelect;
        return  this;
    }


}
