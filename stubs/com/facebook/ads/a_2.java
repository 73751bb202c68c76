// Stand-in for the Facebook native ads common ad type (ads.a_2).
package com.facebook.ads;

public interface a_2 {
}
