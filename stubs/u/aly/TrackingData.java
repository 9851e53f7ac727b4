// Stand-in for the Umeng analytics SDK's internal saved tracking data, the states by domain
// and the change records.
package u.aly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingData {
    private final Map<String, ValueState> states = new HashMap<String, ValueState>();
    private final List<ChangeRecord> records = new ArrayList<ChangeRecord>();

    public Map<String, ValueState> getStates() {
        return states;
    }

    public List<ChangeRecord> getRecords() {
        return records;
    }
}
