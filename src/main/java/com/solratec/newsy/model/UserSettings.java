/*
 * Holds five boolean user preferences: user data, login, remember, first launch and dark mode.
 * Every flag starts false; the one- and two-argument constructors preset userData and userLogin,
 * and the rest are set with the setters, each of which returns this so calls can be chained. The
 * class only stores values and does not save or load them.
 */
package com.solratec.newsy.model;

public class UserSettings {
    private boolean userData;
    private boolean userLogin;
    private boolean remember;
    private boolean firstLaunch;
    private boolean darkMode;

    public UserSettings() {
    }

    /**
     * Leaves userLogin, remember, firstLaunch and darkMode false.
     */
    public UserSettings(boolean userData) {
        this.userData = userData;
    }

    public UserSettings(boolean userData, boolean userLogin) {
        this.userData = userData;
        this.userLogin = userLogin;
    }

    public UserSettings setUserData(boolean userData) {
        this.userData = userData;
        return this;
    }

    public boolean isUserData() {
        return userData;
    }

    public UserSettings setUserLogin(boolean userLogin) {
        this.userLogin = userLogin;
        return this;
    }

    public boolean isUserLogin() {
        return userLogin;
    }

    public UserSettings setRemember(boolean remember) {
        this.remember = remember;
        return this;
    }

    public boolean isRemember() {
        return remember;
    }

    public UserSettings setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
        return this;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public UserSettings setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        return this;
    }

    public boolean isDarkMode() {
        return darkMode;
    }
}
