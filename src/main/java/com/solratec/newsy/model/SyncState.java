package com.solratec.newsy.model;

import java.util.Date;

public class SyncState {
    private boolean active;
    private boolean paused;
    private boolean failed;
    private boolean done;
    private boolean offline;
    private Long timestamp;
    private Date date;

    public SyncState setDate(Date date) {
        this.date = date;
        return this;
    }

    public SyncState setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isDone() {
        return done;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Date getDate() {
        return date;
    }

    public boolean isOffline() {
        return offline;
    }
}
