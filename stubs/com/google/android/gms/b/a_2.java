// Stand-in for the Google Play services task completion listener (b.a_2).
package com.google.android.gms.b;

public interface a_2<TResult> {

    void a(b_2<TResult> task);
}
