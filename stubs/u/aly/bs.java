// Stand-in for the Umeng analytics SDK's internal bs: the current state of a tracked value
// (the value, when it was set, how many times it changed).
package u.aly;

public class bs {
    private String value;
    private long ts;
    private int version;

    public String a() {
        return value;
    }

    public long b() {
        return ts;
    }

    public int d() {
        return version;
    }

    public void a(String value) {
        this.value = value;
    }

    public void a(long ts) {
        this.ts = ts;
    }

    public void a(int version) {
        this.version = version;
    }
}
