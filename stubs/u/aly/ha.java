// Stand-in for the Umeng analytics SDK's internal ha: a scheme that writes (a) and reads (b) a
// struct through a gt protocol.
package u.aly;

public interface ha {
    void a(gt oprot, fs struct) throws fw;

    void b(gt iprot, fs struct) throws fw;
}
