// Stand-in for the Umeng analytics SDK's internal gq: a field descriptor (name, wire type, id).
// Wire types: 0 stop, 2 bool, 3 byte, 4 double, 6 i16, 8 i32, 10 i64, 11 string, 12 struct.
package u.aly;

public class gq {
    public final String a;
    public final byte b;
    public final short c;

    public gq(String name, byte type, short id) {
        a = name;
        b = type;
        c = id;
    }
}
