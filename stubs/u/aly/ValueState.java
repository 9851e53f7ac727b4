// Stand-in for the Umeng analytics SDK's internal state of a tracked value (the value, when it was
// set, how many times it changed).
package u.aly;

public class ValueState {
    private String value;
    private long timestamp;
    private int count;

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
