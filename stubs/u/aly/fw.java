// Stand-in for the Umeng analytics SDK's internal fw: the exception of its struct protocol
// (a bad stream, a missing required field).
package u.aly;

public class fw extends Exception {
    public fw(String message) {
        super(message);
    }
}
