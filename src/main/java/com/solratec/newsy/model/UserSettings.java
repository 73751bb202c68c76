package com.solratec.newsy.model;

/**
 * All flags default to false. The shorter constructors set only their arguments and leave the rest
 * false.
 */
public class UserSettings {
    private boolean notifications;
    private boolean sound;
    private boolean vibrate;
    private boolean autoPlay;
    private boolean darkMode;

    public UserSettings() {
    }

    public UserSettings(boolean notifications) {
        this.notifications = notifications;
    }

    public UserSettings(boolean notifications, boolean sound) {
        this.notifications = notifications;
        this.sound = sound;
    }

    /**
     * Setters return this so settings can be chained.
     */
    public UserSettings setNotifications(boolean notifications) {
        this.notifications = notifications;
        return this;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public UserSettings setSound(boolean sound) {
        this.sound = sound;
        return this;
    }

    public boolean isSound() {
        return sound;
    }

    public UserSettings setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public UserSettings setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public UserSettings setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        return this;
    }

    public boolean isDarkMode() {
        return darkMode;
    }
}
