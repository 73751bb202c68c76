// Stand-in for the in-app billing helper's logger (b.a.a.a.b.c_2): logs nothing.
package b.a.a.a.b;

public class c_2 {
}
