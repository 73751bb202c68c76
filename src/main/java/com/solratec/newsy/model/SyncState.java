/*
 * Holds a date, an optional Long timestamp and flags for choosing among timestamp, default and
 * long formats. setDate and setLongFormat return the instance so calls can be chained.
 */
package com.solratec.newsy.model;

import java.util.Date;

public class SyncState {
    private boolean isTimestamp;
    private boolean timestampDefaultFormat;
    private boolean timestampCustomFormat;
    private boolean defaultFormat;
    private boolean longFormat;
    /**
     * Boxed Long, so getTimestamp can return null when no timestamp is held.
     */
    private Long timestamp;
    private Date date;

    public SyncState setDate(Date date) {
        this.date = date;
        return this;
    }

    public SyncState setLongFormat(boolean longFormat) {
        this.longFormat = longFormat;
        return this;
    }

    public boolean isTimestamp() {
        return isTimestamp;
    }

    public boolean isTimestampDefaultFormat() {
        return timestampDefaultFormat;
    }

    public boolean isTimestampCustomFormat() {
        return timestampCustomFormat;
    }

    public boolean isDefaultFormat() {
        return defaultFormat;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return date;
    }

    public boolean isLongFormat() {
        return longFormat;
    }
}
