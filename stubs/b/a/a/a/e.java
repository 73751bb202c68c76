// Stand-in for the in-app billing helper's purchase (b.a.a.a.e): a() gives the developer payload.
package b.a.a.a;

public class e {
    private final String payload;

    public e(String payload) {
        this.payload = payload;
    }

    public String a() {
        return payload;
    }
}
