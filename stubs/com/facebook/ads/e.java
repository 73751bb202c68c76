// Stand-in for the Facebook native ads settings (ads.e): test devices change nothing.
package com.facebook.ads;

import java.util.List;

public class e {

    public static void a(List<String> deviceIds) {
    }
}
