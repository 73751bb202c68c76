// Stand-in for the in-app billing helper's product type (b.a.a.a.h).
package b.a.a.a;

public enum h {
    IN_APP
}
