// Stand-in for the Umeng analytics SDK's internal record of a tracked value's change.
package u.aly;

public class ChangeRecord {
    public String domain;
    String oldValue;
    String newValue;
    long timestamp;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
