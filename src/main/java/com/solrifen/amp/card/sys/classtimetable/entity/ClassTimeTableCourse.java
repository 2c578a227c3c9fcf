/*
 * Maps one row of T_AMP_STUDENT_COURSE through MyBatis-Plus annotations: a timetable entry tied to
 * a student number, with its class, course, day, starting period, count, week pattern, room and
 * teacher. ClassTimeTableCard queries these rows by student number and keeps only those whose
 * weekly tag marks the selected week. It then gives every entry of the same course number one
 * shared bgColor before binding the list to the view template. All columns are copied field for
 * field; bgColor lives only in memory.
 */
package com.solrifen.amp.card.sys.classtimetable.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * <p>
 * 学生课表
 * </p>
 */
@TableName("T_AMP_STUDENT_COURSE")
public class ClassTimeTableCourse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The card's query matches this column for equality against the current user's account, so it
     * decides which rows a user sees.
     */
    @TableField("STUDENTNUMBER")
    private String studentnumber;

    @TableField("CLASSID")
    private Long classid;

    @TableField("CLASSNAME")
    private String classname;

    /**
     * Entries are grouped by this value for coloring, so all entries with the same course number
     * get the same background color.
     */
    @TableField("COURSENUMBER")
    private String coursenumber;

    @TableField("COURSENAME")
    private String coursename;

    @TableField("PERIODPLANID")
    private Long periodplanid;

    @TableField("DAYOFWEEK")
    private Integer dayofweek;

    @TableField("STARTORDER")
    private Integer startorder;

    @TableField("TOTALCOUNT")
    private Integer totalcount;

    /**
     * Read one character per week: containWeeklyTag splits the tag into single characters and
     * counts the entry in week n only when the character at index n is "1". A tag of length n or
     * less leaves week n out. Example: "0110" is in weeks 1 and 2, not in week 3 (index 3 is "0"),
     * and not in week 4 (the length is 4).
     */
    @TableField("WEEKLYTAG")
    private String weeklytag;

    @TableField("CLASSROOMCODE")
    private String classroomcode;

    @TableField("CLASSROOMNAME")
    private String classroomname;

    @TableField("TEACHERPLANID")
    private Long teacherplanid;

    @TableField("TEACHERNAME")
    private String teachername;

    @TableField("WID")
    private String wid;

    /**
     * exist = false keeps MyBatis-Plus from mapping this field to a column; the card fills it with
     * a hex color after the query.
     */
    @TableField(exist = false)
    private String bgColor;


    public String getStudentnumber() {
        return studentnumber;
    }

    public void setStudentnumber(String studentnumber) {
        this.studentnumber = studentnumber;
    }

    public Long getClassid() {
        return classid;
    }

    public void setClassid(Long classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getCoursenumber() {
        return coursenumber;
    }

    public void setCoursenumber(String coursenumber) {
        this.coursenumber = coursenumber;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public Long getPeriodplanid() {
        return periodplanid;
    }

    public void setPeriodplanid(Long periodplanid) {
        this.periodplanid = periodplanid;
    }

    public Integer getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(Integer dayofweek) {
        this.dayofweek = dayofweek;
    }

    public Integer getStartorder() {
        return startorder;
    }

    public void setStartorder(Integer startorder) {
        this.startorder = startorder;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

    public String getWeeklytag() {
        return weeklytag;
    }

    public void setWeeklytag(String weeklytag) {
        this.weeklytag = weeklytag;
    }

    public String getClassroomcode() {
        return classroomcode;
    }

    public void setClassroomcode(String classroomcode) {
        this.classroomcode = classroomcode;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public Long getTeacherplanid() {
        return teacherplanid;
    }

    public void setTeacherplanid(Long teacherplanid) {
        this.teacherplanid = teacherplanid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    @Override
    public String toString() {
        // bgColor is left out of this text.
        return "ClassTimeTableCourse{" +
                "studentnumber=" + studentnumber +
                ", classid=" + classid +
                ", classname=" + classname +
                ", coursenumber=" + coursenumber +
                ", coursename=" + coursename +
                ", periodplanid=" + periodplanid +
                ", dayofweek=" + dayofweek +
                ", startorder=" + startorder +
                ", totalcount=" + totalcount +
                ", weeklytag=" + weeklytag +
                ", classroomcode=" + classroomcode +
                ", classroomname=" + classroomname +
                ", teacherplanid=" + teacherplanid +
                ", teachername=" + teachername +
                ", wid=" + wid +
                "}";
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * fillClassColor calls this with one value for every entry in a course group.
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
