// Stand-in for the Facebook native ad listener (ads.m): a() loaded, a(ad, error) failed, b/c/d other events.
package com.facebook.ads;

public interface m {

    void a(a_2 ad);

    void a(a_2 ad, c_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
