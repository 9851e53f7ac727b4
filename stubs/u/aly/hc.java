// Stand-in for the Umeng analytics SDK's internal hc: the base of a standard (field by field)
// scheme.
package u.aly;

public abstract class hc implements ha {
}
