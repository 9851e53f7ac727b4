// Stand-in for the Umeng analytics SDK's internal ad: the second scheme of aa; it writes and reads
// aa field by field like ab.
package u.aly;

class ad extends ab {
}
