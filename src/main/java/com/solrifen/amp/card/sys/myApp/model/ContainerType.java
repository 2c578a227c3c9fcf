/*
 * Integer type and value describing the card's container; the default config uses type 0 and value
 * 500, and the card hands it to the page without reading it.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.io.Serializable;

/**
 *  容器信息
 */
public class ContainerType implements Serializable {

    /**
     *@Description 容器类型
     */
    private Integer type;

    /**
     * @Description 容器值
     */
    private Integer value;

    public Integer getType(){
        return this.type;
    }

    public Integer getValue(){
        return this.value;
    }

    public ContainerType setType(Integer type){
        this.type = type;
        return this;
    }

    public ContainerType setValue(Integer value){
        this.value = value;
        return this;
    }
}
