// Stand-in for the in-app billing helper's error event (b.a.a.a.c_2): a() gives the response code.
package b.a.a.a;

public class c_2 {
    private final int code;

    public c_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
