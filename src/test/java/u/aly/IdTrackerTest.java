package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdTrackerTest {
    private String value;
    private final a_2 tracker = new a_2("imei") {
        @Override
        public String f() {
            return value;
        }
    };

    @Test
    public void recordsAChangeAndIgnoresBlankZeroUnknownAndRepeats() {
        value = " id-1 ";
        assertTrue(tracker.a());
        assertEquals("id-1", tracker.d().a());
        bm record = tracker.e().get(0);
        assertEquals("imei", record.a);
        assertNull(record.b);
        assertEquals("id-1", record.c);

        for (String ignored : new String[]{"", "0", "Unknown", "id-1", null}) {
            value = ignored;
            assertFalse(tracker.a());
        }
        assertEquals(1, tracker.e().size());
        assertEquals(1, tracker.d().d());

        value = "id-2";
        assertTrue(tracker.a());
        assertEquals("id-1", tracker.e().get(1).b);
    }

    @Test
    public void keepsTenRecordsAndStopsPastTwentyChanges() {
        for (int i = 1; i <= 20; i++) {
            value = "id-" + i;
            tracker.a();
        }
        assertEquals(10, tracker.e().size());
        assertEquals("id-11", tracker.e().get(0).c);
        assertTrue(tracker.c());
        value = "id-21";
        tracker.a();
        assertFalse(tracker.c());
    }
}
