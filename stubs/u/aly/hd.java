// Stand-in for the Umeng analytics SDK's internal struct descriptor (its name), which gt's struct
// begin takes and does not write; aa names it in its errors. The app's files never name this type.
package u.aly;

public class hd {
    public final String a;

    public hd(String name) {
        a = name;
    }
}
