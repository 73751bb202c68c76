// Stand-in for the Facebook native ads error (ads.c_2): b() gives its message.
package com.facebook.ads;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
