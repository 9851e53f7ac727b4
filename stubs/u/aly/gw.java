// Stand-in for the Umeng analytics SDK's internal gw: skips a value of a given wire type in a gt
// stream (fields of a struct up to its stop byte).
package u.aly;

public class gw {
    public static void a(gt prot, byte type) throws fw {
        switch (type) {
            case 2:
            case 3:
                prot.k(1);
                break;
            case 6:
                prot.k(2);
                break;
            case 8:
                prot.s();
                break;
            case 4:
            case 10:
                prot.k(8);
                break;
            case 11:
                prot.v();
                break;
            case 12:
                prot.f();
                for (gq field = prot.h(); field.b != 0; field = prot.h()) {
                    a(prot, field.b);
                    prot.i();
                }
                prot.g();
                break;
            default:
                throw new fw("cannot skip type " + type);
        }
    }
}
