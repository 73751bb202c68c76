// Stand-in for the Facebook native ad (ads.k): never fills, a load reports an error.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class k implements a_2 {
    private m listener;

    public k(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void i() {
        if (listener != null) {
            listener.a(this, new c_2("No fill"));
        }
    }

    public void t() {
    }

    /** The ad title. */
    public String m() {
        return null;
    }

    /** Whether the ad has a call to action. */
    public boolean k() {
        return false;
    }

    /** The call to action text. */
    public String n() {
        return null;
    }

    /** The social context text. */
    public String o() {
        return null;
    }

    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
