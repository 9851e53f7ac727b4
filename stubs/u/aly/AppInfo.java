// Stand-in for the Umeng analytics SDK's internal app-info struct, which AppInfoStandardScheme
// writes and reads. Fields 1..10; key, sdkType, sdkVersion and channel are required.
package u.aly;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Holds the ten AppInfo fields and their Thrift field descriptors (ids 1 to 10), and validate
 * throws a TException when key, sdkType, sdkVersion or channel is null. Each read or write call
 * builds a new AppInfoScheme and hands it this object, so the scheme is what reads and writes the
 * fields. fieldForId, isSet, getFieldValue, setFieldValue, deepCopy, clear and compareTo throw
 * UnsupportedOperationException.
 */
public class AppInfo implements TBase {
    public static final TStruct STRUCT_DESC = new TStruct("AppInfo");
    public static final TField KEY_FIELD_DESC = new TField("key", TType.STRING, (short) 1);
    public static final TField VERSION_FIELD_DESC = new TField("version", TType.STRING, (short) 2);
    public static final TField VERSION_INDEX_FIELD_DESC = new TField("version_index", TType.I32, (short) 3);
    public static final TField PACKAGE_NAME_FIELD_DESC = new TField("package_name", TType.STRING, (short) 4);
    public static final TField SDK_TYPE_FIELD_DESC = new TField("sdk_type", TType.I32, (short) 5);
    public static final TField SDK_VERSION_FIELD_DESC = new TField("sdk_version", TType.STRING, (short) 6);
    public static final TField CHANNEL_FIELD_DESC = new TField("channel", TType.STRING, (short) 7);
    public static final TField WRAPPER_TYPE_FIELD_DESC = new TField("wrapper_type", TType.STRING, (short) 8);
    public static final TField WRAPPER_VERSION_FIELD_DESC = new TField("wrapper_version", TType.STRING, (short) 9);
    public static final TField VERTICAL_TYPE_FIELD_DESC = new TField("vertical_type", TType.I32, (short) 10);

    public String key, version, packageName, sdkVersion, channel, wrapperType, wrapperVersion;
    public int versionIndex, verticalType;
    public SdkType sdkType;
    private boolean versionIndexSet, verticalTypeSet;

    // Set flags: false clears the field; the two ints keep a flag of their own.
    public void setKeyIsSet(boolean set) { if (!set) key = null; }
    public void setVersionIsSet(boolean set) { if (!set) version = null; }
    public void setVersionIndexIsSet(boolean set) { versionIndexSet = set; }
    public void setPackageNameIsSet(boolean set) { if (!set) packageName = null; }
    public void setSdkTypeIsSet(boolean set) { if (!set) sdkType = null; }
    public void setSdkVersionIsSet(boolean set) { if (!set) sdkVersion = null; }
    public void setChannelIsSet(boolean set) { if (!set) channel = null; }
    public void setWrapperTypeIsSet(boolean set) { if (!set) wrapperType = null; }
    public void setWrapperVersionIsSet(boolean set) { if (!set) wrapperVersion = null; }
    public void setVerticalTypeIsSet(boolean set) { verticalTypeSet = set; }

    // Set tests of the optional fields.
    public boolean isSetVersion() { return version != null; }
    public boolean isSetVersionIndex() { return versionIndexSet; }
    public boolean isSetPackageName() { return packageName != null; }
    public boolean isSetWrapperType() { return wrapperType != null; }
    public boolean isSetWrapperVersion() { return wrapperVersion != null; }
    public boolean isSetVerticalType() { return verticalTypeSet; }

    /** Checks that the required fields are present. */
    public void validate() throws TException {
        if (key == null || sdkType == null || sdkVersion == null || channel == null) {
            throw new TException("Required field missing in " + STRUCT_DESC.name);
        }
    }

    // Read and written through AppInfoScheme, field by field; the by-id field access of other
    // structs is not used here.
    public void read(TProtocol iprot) throws TException { new AppInfoScheme().read(iprot, this); }
    public void write(TProtocol oprot) throws TException { new AppInfoScheme().write(oprot, this); }
    public TFieldIdEnum fieldForId(int fieldId) { throw new UnsupportedOperationException(); }
    public boolean isSet(TFieldIdEnum field) { throw new UnsupportedOperationException(); }
    public Object getFieldValue(TFieldIdEnum field) { throw new UnsupportedOperationException(); }
    public void setFieldValue(TFieldIdEnum field, Object value) { throw new UnsupportedOperationException(); }
    public TBase deepCopy() { throw new UnsupportedOperationException(); }
    public void clear() { throw new UnsupportedOperationException(); }
    public int compareTo(Object other) { throw new UnsupportedOperationException(); }
}
