/*
 * Holds settable state for a mediation ad: two flags, a listener, views and a Bundle, each with
 * plain accessors, plus view hooks that subclasses can override. Only the Bundle starts non-null.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.bah;

@bah
public class f {
    /**
     * Protected, so subclasses read these flags directly. a(boolean) sets a and b(boolean) sets b.
     */
    protected boolean a;
    protected boolean b;
    private boolean g;
    private com.google.android.gms.ads.i f;
    protected View d;
    private View e;
    /**
     * c() returns this same instance rather than a copy, so changes made through it are kept on
     * the object.
     */
    protected Bundle c = new Bundle();

    public final void a(final com.google.android.gms.ads.i adListener) {
        this.f = adListener;
    }

    public final com.google.android.gms.ads.i g() {
        return f;
    }

    public final void b(final boolean value) {
        this.b = value;
    }

    public final boolean b() {
        return b;
    }

    public final void a(final boolean value) {
        this.a = value;
    }

    public final boolean a() {
        return a;
    }

    public final Bundle c() {
        return c;
    }

    /**
     * Empty hook for subclasses.
     */
    public void e() {}

    public boolean h() {
        return g;
    }

    public final View f() {
        return e;
    }

    public View d() {
        return d;
    }

    /**
     * Empty hooks for subclasses that receive a view.
     */
    public void a(final View view) {}

    public void b(final View view) {}

    public void c(final View view) {}
}
