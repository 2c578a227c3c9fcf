/*
 * Holds one card's timetable settings. ClassTimeTableCard builds it from the card's JSON
 * configuration, and the defaults below stay in place for any key the JSON leaves out. A fresh
 * default instance is used when parsing fails.
 */
package com.solrifen.amp.card.sys.classtimetable.entity;

import java.io.Serializable;

public class ClassTableConfig implements Serializable {
    /**
     * Number of class periods per day, which the view template receives as dayClassNum.
     */
    private int dayClassNum = 12;
    private int height = 466;
    private String heightFlag = "1";
    /**
     * Length of a single class, which the view template receives as courseCent.
     */
    private int classLength = 45;
    //一周的起始值
    private String weekStartVal = "monday";
    /**
     * Names the data source whose session supplies the calendar and course mappers. If that source
     * cannot be loaded, the card falls back to the mapper beans in the application context.
     */
    private String dataSourceName ="";

    public int getDayClassNum() {
        return dayClassNum;
    }

    public void setDayClassNum(int dayClassNum) {
        this.dayClassNum = dayClassNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHeightFlag() {
        return heightFlag;
    }

    public void setHeightFlag(String heightFlag) {
        this.heightFlag = heightFlag;
    }

    public int getClassLength() {
        return classLength;
    }

    public void setClassLength(int classLength) {
        this.classLength = classLength;
    }

    public String getWeekStartVal() {
        return weekStartVal;
    }

    public void setWeekStartVal(String weekStartVal) {
        this.weekStartVal = weekStartVal;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String dataSourceName) {
        this.dataSourceName = dataSourceName;
    }
}
