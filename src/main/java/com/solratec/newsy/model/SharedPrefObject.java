/*
 * Holds a user's login credentials, profile details and several app-state flags in one mutable
 * object. Every setter stores its argument unchanged and returns the same instance, so several
 * setters can be chained in one expression, and every getter returns exactly the last stored
 * value. Nothing checks or converts input, and fields never set keep Java defaults: null for
 * strings and false for booleans.
 */
package com.solratec.newsy.model;

public class SharedPrefObject {
    /**
     * email and pass are stored exactly as given, with no trimming, format check or encoding.
     */
    private String email;
    private String pass;
    /**
     * Several settings come as a value plus a separate save flag: isRemember with saveRemember,
     * isUserLogin with saveUserLogin, and firstLaunch with saveFirstLaunch. The class never links
     * the two, so setting one leaves its partner unchanged.
     */
    private boolean isRemember;
    private boolean saveRemember;

    private String userId;
    private String userName;
    private String firstName;
    private String lastName;
    private String picture;
    private String phone;
    private boolean userStatus;

    private boolean isUserData;
    private boolean isUserLogin;
    private boolean saveUserLogin;
    private boolean firstLaunch;
    private boolean saveFirstLaunch;
    private boolean isSynced;
    private boolean isDarkTheme;

    /**
     * Each call returns this, so new SharedPrefObject().setEmail(e).setPass(p).setRemember(true)
     * yields a single object with all three fields set.
     */
    public SharedPrefObject setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * The setter name drops the field's "is", so a value stored with setRemember(true) is read
     * back through isRemember(). The same holds for setUserData, setUserLogin, setSynced and
     * setDarkTheme.
     */
    public SharedPrefObject setRemember(boolean remember) {
        isRemember = remember;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public SharedPrefObject setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public SharedPrefObject setUserData(boolean userData) {
        isUserData = userData;
        return this;
    }

    public String getPass() {
        return pass;
    }

    public SharedPrefObject setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SharedPrefObject setSaveRemember(boolean saveRemember) {
        this.saveRemember = saveRemember;
        return this;
    }

    public boolean isRemember() {
        return isRemember;
    }

    public SharedPrefObject setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SharedPrefObject setUserLogin(boolean userLogin) {
        isUserLogin = userLogin;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SharedPrefObject setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SharedPrefObject setSaveUserLogin(boolean saveUserLogin) {
        this.saveUserLogin = saveUserLogin;
        return this;
    }

    public boolean isUserData() {
        return isUserData;
    }

    public SharedPrefObject setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public SharedPrefObject setUserStatus(boolean userStatus) {
        this.userStatus = userStatus;
        return this;
    }

    public boolean isSaveRemember() {
        return saveRemember;
    }

    public SharedPrefObject setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SharedPrefObject setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
        return this;
    }

    public boolean isUserLogin() {
        return isUserLogin;
    }

    public SharedPrefObject setSaveFirstLaunch(boolean saveFirstLaunch) {
        this.saveFirstLaunch = saveFirstLaunch;
        return this;
    }

    public boolean isSaveUserLogin() {
        return saveUserLogin;
    }

    public SharedPrefObject setSynced(boolean synced) {
        isSynced = synced;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public SharedPrefObject setDarkTheme(boolean darkTheme) {
        isDarkTheme = darkTheme;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isUserStatus() {
        return userStatus;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public boolean isSaveFirstLaunch() {
        return saveFirstLaunch;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public boolean isDarkTheme() {
        return isDarkTheme;
    }

    /**
     * String fields are wrapped in single quotes, so an unset field prints as 'null', which looks
     * the same as a field holding the literal text null.
     */
    @Override
    public String toString() {
        // Only fields up to saveUserLogin are printed. Two objects that differ only in
        // firstLaunch, saveFirstLaunch, isSynced or isDarkTheme print the same text.
        return "SharedPrefObject{" +
                "email='" + email + '\'' +
                ", pass='" + pass + '\'' +
                ", isRemember=" + isRemember +
                ", saveRemember=" + saveRemember +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", picture='" + picture + '\'' +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                ", isUserData=" + isUserData +
                ", isUserLogin=" + isUserLogin +
                ", saveUserLogin=" + saveUserLogin +
                '}';
    }
}
