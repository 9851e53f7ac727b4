// Stand-in for the Umeng analytics SDK's internal aa: the app-info struct that ab writes and
// reads. Fields 1..10: a key, b version, c version index, d package name, e SDK type, f SDK
// version, g channel, h wrapper type, i wrapper version, j vertical type; a, e, f and g are
// required.
package u.aly;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public class aa implements TBase {
    public static final TStruct l = new TStruct("AppInfo");
    public static final TField m = new TField("key", TType.STRING, (short) 1);
    public static final TField n = new TField("version", TType.STRING, (short) 2);
    public static final TField o = new TField("version_index", TType.I32, (short) 3);
    public static final TField p = new TField("package_name", TType.STRING, (short) 4);
    public static final TField q = new TField("sdk_type", TType.I32, (short) 5);
    public static final TField r = new TField("sdk_version", TType.STRING, (short) 6);
    public static final TField s = new TField("channel", TType.STRING, (short) 7);
    public static final TField t = new TField("wrapper_type", TType.STRING, (short) 8);
    public static final TField u_3 = new TField("wrapper_version", TType.STRING, (short) 9);
    public static final TField v = new TField("vertical_type", TType.I32, (short) 10);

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
    public void g() throws TException {
        if (a == null || e == null || f == null || g == null) {
            throw new TException("Required field missing in " + l.name);
        }
    }

    // Read and written through ab's field-by-field scheme; the by-id field access of other
    // structs is not used here.
    public void read(TProtocol iprot) throws TException { new ad().read(iprot, this); }
    public void write(TProtocol oprot) throws TException { new ad().write(oprot, this); }
    public TFieldIdEnum fieldForId(int fieldId) { throw new UnsupportedOperationException(); }
    public boolean isSet(TFieldIdEnum field) { throw new UnsupportedOperationException(); }
    public Object getFieldValue(TFieldIdEnum field) { throw new UnsupportedOperationException(); }
    public void setFieldValue(TFieldIdEnum field, Object value) { throw new UnsupportedOperationException(); }
    public TBase deepCopy() { throw new UnsupportedOperationException(); }
    public void clear() { throw new UnsupportedOperationException(); }
    public int compareTo(Object other) { throw new UnsupportedOperationException(); }
}
