// Stand-in for the in-app billing helper's purchase response (b.a.a.a.c.a_2): c() success, a() purchase, b() failure.
package b.a.a.a.c;

import b.a.a.a.e;

public class a_2 {
    private final e purchase;
    private final Exception exception;

    public a_2(e purchase, Exception exception) {
        this.purchase = purchase;
        this.exception = exception;
    }

    public boolean c() {
        return exception == null;
    }

    public e a() {
        return purchase;
    }

    public Exception b() {
        return exception;
    }
}
