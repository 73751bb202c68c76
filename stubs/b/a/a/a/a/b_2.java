// Stand-in for the in-app billing helper's event handler (b.a.a.a.a.b_2): a(c_2) error, b() started.
package b.a.a.a.a;

public interface b_2 {

    void a(b.a.a.a.c_2 event);

    void b();
}
