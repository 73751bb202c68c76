// Stand-in for the in-app billing helper's settings (b.a.a.a.b_2) and their builder b_2.a_2: nothing is kept.
package b.a.a.a;

import android.content.Context;

public class b_2 {

    public static class a_2 {

        public a_2 a(Context context) {
            return this;
        }

        /** The licence key. */
        public a_2 a(String key) {
            return this;
        }

        public a_2 a(b.a.a.a.a_2 version) {
            return this;
        }

        public a_2 a(b.a.a.a.b.c_2 logger) {
            return this;
        }

        public b_2 a() {
            return new b_2();
        }
    }
}
