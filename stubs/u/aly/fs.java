// Stand-in for the Umeng analytics SDK's internal fs: the type of a struct that a scheme reads and
// writes.
package u.aly;

public interface fs {
}
