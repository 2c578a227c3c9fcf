/*
 * Holds the card's parsed configuration, which is only the automatic refresh rate; the setter
 * returns this so calls can chain.
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.io.Serializable;

/**
 * 
* @Description:我的办公-数据封装类<br>
 */
public class ConfigInfo implements Serializable
{

    /**
     * 自动刷新时间
     */
    private Long refreshRate;

    public Long getRefreshRate()
    {
        return refreshRate;
    }

    public ConfigInfo setRefreshRate(Long refreshRate)
    {
        this.refreshRate = refreshRate;
        return this;
    }

}
