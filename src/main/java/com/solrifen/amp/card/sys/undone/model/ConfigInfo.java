/*
 * Holds a card's display settings parsed from its stored JSON config; at present only the column
 * count.
 */
package com.solrifen.amp.card.sys.undone.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {

    /**
     * 列数
     */
    private Integer columns;

    public Integer getColumns() {
        return columns;
    }

    public void setColumns(Integer columns) {
        this.columns = columns;
    }
}
