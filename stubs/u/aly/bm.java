// Stand-in for the Umeng analytics SDK's internal bm: one record of a tracked value's change
// (domain a, old value b, new value c, time d).
package u.aly;

public class bm {
    public String a;
    String b;
    String c;
    long d;

    public void a(String domain) {
        a = domain;
    }

    public void b(String oldValue) {
        b = oldValue;
    }

    public void c(String newValue) {
        c = newValue;
    }

    public void a(long ts) {
        d = ts;
    }
}
