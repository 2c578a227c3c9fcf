/*
 * MyBatis-Plus entity mapped to table T_AMP_TEACHING_CALENDAR, each field bound to its column by
 * @TableField; unlike the chained Lombok beans, its setters return void.
 */
package com.solrifen.amp.card.sys.classtimetable.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 教学日历
 * </p>
 */
@TableName("T_AMP_TEACHING_CALENDAR")
public class ClassTimeTableCalendar implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @TableField("NAME")
    private String name;

    /**
     * LocalDateTime, so the start carries a time of day as well as a date.
     */
    @TableField("STARTDATE")
    private LocalDateTime startdate;

    /**
     * Same type as startdate; the entity itself does not check that the end is after the start.
     */
    @TableField("ENDDATE")
    private LocalDateTime enddate;

    /**
     * Boxed Integer, so a null COURSEWEEK column stays null instead of becoming zero.
     */
    @TableField("COURSEWEEK")
    private Integer courseweek;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDateTime getStartdate() {
        return startdate;
    }

    public void setStartdate(LocalDateTime startdate) {
        this.startdate = startdate;
    }

    public LocalDateTime getEnddate() {
        return enddate;
    }

    public void setEnddate(LocalDateTime enddate) {
        this.enddate = enddate;
    }

    public Integer getCourseweek() {
        return courseweek;
    }

    public void setCourseweek(Integer courseweek) {
        this.courseweek = courseweek;
    }
}
