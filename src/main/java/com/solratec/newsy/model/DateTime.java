/*
 * Immutable pair of a date string and a time string, both set once in the constructor.
 */
package com.solratec.newsy.model;

public class DateTime {
    private String date;
    private String time;

    public DateTime(String date, String time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
