// Stand-in for the Umeng analytics SDK's internal struct descriptor (its name), which gt writes
// at the start of a struct. The app's files never name this type.
package u.aly;

public class hd {
    public final String a;

    public hd(String name) {
        a = name;
    }
}
