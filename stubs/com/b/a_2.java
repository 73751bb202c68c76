// Stand-in for an outside service's start call made at app start (com.b.a_2): its service can't be reached, so it does nothing.
package com.b;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
