// Stand-in for the in-app billing helper's purchase handler (b.a.a.a.a.c_2): told the purchase response.
package b.a.a.a.a;

public interface c_2 {

    void a(b.a.a.a.c.a_2 response);
}
