/*
 * Holds one row of a daily schedule: an int index plus day, date, sahri and iftar values as
 * strings. Getters and setters cover every field except msg, which can only be read.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Show roja time list</h1>
 */
public class RojaTime {
    /**
     * index is the only numeric field and is set by the constructor or by setIndex.
     */
    private int index;
    private String day;
    private String date;
    private String sahri;
    private String iftar;
    /**
     * msg has a getter but no constructor argument and no setter, and nothing in the class assigns
     * it, so it is always null.
     */
    private String msg;

    public RojaTime(int index, String day, String date, String sahri, String iftar) {
        this.index = index;
        this.day = day;
        this.date = date;
        this.sahri = sahri;
        this.iftar = iftar;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getIftar() {
        return iftar;
    }

    public int getIndex() {
        return index;
    }

    public String getMsg() {
        return msg;
    }

    public String getSahri() {
        return sahri;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIftar(String iftar) {
        this.iftar = iftar;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSahri(String sahri) {
        this.sahri = sahri;
    }
}
