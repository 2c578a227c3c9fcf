/*
 * Mutable holder that pairs a field's identifier and name with a value of any type and an Integer
 * type tag, read and written through plain getters and setters with no validation or defaults.
 */
package com.solrifen.amp.card.cus.detailsofserviceitems.model;

public class IndptModul {
    private String fieldWid;
    private String fieldName;
    /**
     * Declared as Object, so callers must cast on read; nothing here checks it against type.
     */
    private Object fieldValue;
    private Integer type;

    public String getFieldWid() {
        return fieldWid;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    public Integer getType() {
        return type;
    }

    public void setFieldWid(String fieldWid) {
        this.fieldWid = fieldWid;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
