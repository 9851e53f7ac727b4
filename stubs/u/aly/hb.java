// Stand-in for the Umeng analytics SDK's internal hb: a factory of schemes.
package u.aly;

public interface hb {
    ha b();
}
