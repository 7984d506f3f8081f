/*
 * Serializable record of a chosen stay that keeps the raw range as two epoch-millisecond longs
 * beside ready-made display strings. The class does not derive one from the other, so a caller
 * that changes lStart or lEnd must also update startDay, startWeek, endDay, endWeek and totalDay.
 */
package com.renrador.sharedhousing.entity;

import java.io.Serializable;

/**
 * A chosen stay. lStart and lEnd are epoch milliseconds; the other fields are display text, totalDay the
 * number of nights.
 */
public class DayTimeEntity implements Serializable {

    /**
     * The accessors are getlStart and setlStart, following the field name with its lower-case l.
     */
    private long lStart;
    private long lEnd;
    private String startDay;
    private String startWeek;
    private String endDay;
    private String endWeek;
    /**
     * totalDay is text; a range where lEnd minus lStart is 172800000 ms, two days, would be stored
     * as "2".
     */
    private String totalDay;

    public long getlStart() {
        return lStart;
    }

    public void setlStart(long lStart) {
        this.lStart = lStart;
    }

    public long getlEnd() {
        return lEnd;
    }

    public void setlEnd(long lEnd) {
        this.lEnd = lEnd;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }
}
