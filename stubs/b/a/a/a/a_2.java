// Stand-in for the in-app billing helper's API version (b.a.a.a.a_2).
package b.a.a.a;

public enum a_2 {
    VERSION_3
}
