// Stand-in for the Umeng analytics SDK's internal SDK type enum of AppInfo (field 5), sent as its
// int value.
package u.aly;

import org.apache.thrift.TEnum;

public enum SdkType implements TEnum {
    ANDROID(0), IOS(1);

    private final int value;

    SdkType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static SdkType findByValue(int value) {
        for (SdkType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
