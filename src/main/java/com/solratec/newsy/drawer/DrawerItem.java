package com.solratec.newsy.drawer;

/**
 * One drawer entry: a title and an icon, with a count that shows when countVisible is set.
 */
public class DrawerItem {
    private String title;
    private int iconRes;
    private boolean countVisible;
    private String count;

    public DrawerItem(String title, int iconRes, boolean countVisible, String count) {
        this.title = title;
        this.iconRes = iconRes;
        this.countVisible = countVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isCountVisible() {
        return countVisible;
    }

    public String getCount() {
        return count;
    }
}
