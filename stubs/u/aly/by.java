// Stand-in for the Umeng analytics SDK's internal by: saved tracking data, the states by domain
// and the change records.
package u.aly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class by {
    private final Map<String, bs> states = new HashMap<String, bs>();
    private final List<bm> records = new ArrayList<bm>();

    public Map<String, bs> a() {
        return states;
    }

    public List<bm> b() {
        return records;
    }
}
