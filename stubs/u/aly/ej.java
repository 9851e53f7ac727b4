// Stand-in for the Umeng analytics SDK's internal ej: the SDK type enum of aa (field 5), sent as
// its int value.
package u.aly;

import org.apache.thrift.TEnum;

public enum ej implements TEnum {
    ANDROID(0), IOS(1);

    private final int value;

    ej(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ej findByValue(int value) {
        for (ej e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
