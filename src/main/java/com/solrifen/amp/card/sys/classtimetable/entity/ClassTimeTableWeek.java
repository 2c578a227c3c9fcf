package com.solrifen.amp.card.sys.classtimetable.entity;

public enum  ClassTimeTableWeek {

    monday("周一",1),
    tuesday("周二",2),
    wednesday("周三",3),
    thursday("周四",4),
    friday("周五",5),
    saturday("周六",6),
    sunday("周日",7);

    private String weekName;

    /**
     * Each thread, and so each render, keeps its own label, since the constants are shared.
     */
    private final ThreadLocal<String> showName;

    /**
     * Runs 1 (Monday) to 7 (Sunday), the same numbering as LocalDate's day-of-week ordinal plus
     * one.
     */
    private int weeklytag;

    ClassTimeTableWeek(String weekName, int weeklytag) {
        this.weekName = weekName;
        this.weeklytag = weeklytag;
        this.showName = ThreadLocal.withInitial(() -> weekName);
    }



    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public int getWeeklytag() {
        return weeklytag;
    }

    public String getShowName() {
        return showName.get();
    }

    /**
     * The label is set for the calling thread only, and stays on it until getWeeks resets it.
     */
    public void setShowName(String showName) {
        this.showName.set(showName);
    }
}
