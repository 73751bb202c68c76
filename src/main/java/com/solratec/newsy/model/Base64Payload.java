/*
 * Holds a bitmap together with encode and decode flags for a Base64 conversion; all values come
 * from the constructor and are read back through getters.
 */
package com.solratec.newsy.model;

import android.graphics.Bitmap;

public class Base64Payload {
    private boolean encode;
    private boolean decode;
    private Bitmap bitmap;
    private String text;

    /**
     * Both flags are stored exactly as given, and nothing here stops both, or neither, from being
     * true.
     */
    public Base64Payload(boolean encode, boolean decode, Bitmap bitmap) {
        this.encode = encode;
        this.decode = decode;
        this.bitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public boolean isEncode() {
        return encode;
    }

    public boolean isDecode() {
        return decode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "Base64Object{" +
                "text='" + text + '\'' +
                ", isEncode=" + encode +
                ", isDecode=" + decode +
                ", bitmap=" + bitmap +
                '}';
    }
}
