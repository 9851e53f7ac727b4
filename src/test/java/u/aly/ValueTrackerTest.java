/*
 * Tests a ValueTracker whose value comes from a field the test sets before each update. The
 * tracker should record a change only for a new, meaningful value, keep a bounded history of
 * changes, and report when the total number of changes goes past its limit.
 */
package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueTrackerTest {
    private String value;
    /**
     * The anonymous subclass reads the test's value field, so each update() sees whatever the test
     * assigned just before it.
     */
    private final ValueTracker tracker = new ValueTracker("imei") {
        @Override
        public String getValue() {
            return value;
        }
    };

    @Test
    public void recordsAChangeAndIgnoresBlankZeroUnknownAndRepeats() {
        // The surrounding spaces are trimmed, so id-1 is what gets stored and recorded.
        value = " id-1 ";
        assertTrue(tracker.update());
        assertEquals("id-1", tracker.getState().getValue());
        ChangeRecord record = tracker.getRecords().get(0);
        assertEquals("imei", record.domain);
        assertNull(record.oldValue);
        assertEquals("id-1", record.newValue);

        // An empty string, 0, Unknown, a repeat of the current value and null are each refused, so
        // update() returns false and records nothing.
        for (String ignored : new String[]{"", "0", "Unknown", "id-1", null}) {
            value = ignored;
            assertFalse(tracker.update());
        }
        assertEquals(1, tracker.getRecords().size());
        assertEquals(1, tracker.getState().getCount());

        value = "id-2";
        assertTrue(tracker.update());
        assertEquals("id-1", tracker.getRecords().get(1).oldValue);
    }

    @Test
    public void keepsTenRecordsAndStopsPastTwentyChanges() {
        for (int i = 1; i <= 20; i++) {
            value = "id-" + i;
            tracker.update();
        }
        // After twenty changes only the last ten records are kept, id-11 through id-20, with the
        // oldest first.
        assertEquals(10, tracker.getRecords().size());
        assertEquals("id-11", tracker.getRecords().get(0).newValue);
        assertTrue(tracker.withinLimit());
        value = "id-21";
        tracker.update();
        // Twenty changes still count as within the limit, and the twenty-first goes past it.
        assertFalse(tracker.withinLimit());
    }
}
