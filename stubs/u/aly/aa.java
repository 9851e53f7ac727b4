// Stand-in for the Umeng analytics SDK's internal aa: the app-info struct that ab writes and
// reads. Fields 1..10: a key, b version, c version index, d package name, e SDK type, f SDK
// version, g channel, h wrapper type, i wrapper version, j vertical type; a, e, f and g are
// required.
package u.aly;

public class aa implements fs {
    public static final hd l = new hd("AppInfo");
    public static final gq m = new gq("key", (byte) 11, (short) 1);
    public static final gq n = new gq("version", (byte) 11, (short) 2);
    public static final gq o = new gq("version_index", (byte) 8, (short) 3);
    public static final gq p = new gq("package_name", (byte) 11, (short) 4);
    public static final gq q = new gq("sdk_type", (byte) 8, (short) 5);
    public static final gq r = new gq("sdk_version", (byte) 11, (short) 6);
    public static final gq s = new gq("channel", (byte) 11, (short) 7);
    public static final gq t = new gq("wrapper_type", (byte) 11, (short) 8);
    public static final gq u_3 = new gq("wrapper_version", (byte) 11, (short) 9);
    public static final gq v = new gq("vertical_type", (byte) 8, (short) 10);

    public String a, b, d, f, g, h, i;
    public int c, j;
    public ej e;
    private boolean cSet, jSet;

    // Set flags: false clears the field; c and j keep a flag of their own.
    public void a(boolean set) { if (!set) a = null; }
    public void b(boolean set) { if (!set) b = null; }
    public void c(boolean set) { cSet = set; }
    public void d(boolean set) { if (!set) d = null; }
    public void e(boolean set) { if (!set) e = null; }
    public void f(boolean set) { if (!set) f = null; }
    public void g(boolean set) { if (!set) g = null; }
    public void h(boolean set) { if (!set) h = null; }
    public void i(boolean set) { if (!set) i = null; }
    public void j(boolean set) { jSet = set; }

    // Set tests of the optional fields b, c, d, h, i and j.
    public boolean a() { return b != null; }
    public boolean b() { return cSet; }
    public boolean c() { return d != null; }
    public boolean d() { return h != null; }
    public boolean e() { return i != null; }
    public boolean f() { return jSet; }

    /** Checks that the required fields are present. */
    public void g() throws fw {
        if (a == null || e == null || f == null || g == null) {
            throw new fw("Required field missing in " + l.a);
        }
    }
}
