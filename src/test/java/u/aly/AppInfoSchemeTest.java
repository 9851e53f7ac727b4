/*
 * Runs AppInfo through its Thrift schemes over a TBinaryProtocol backed by an in-memory buffer.
 * The first test writes a filled struct and reads it back through the same buffer, checking that
 * set fields return and unset ones stay unset. The second writes fields by hand, giving one of
 * them the wrong wire type, and expects the standard scheme to skip that field and keep reading
 * the rest.
 */
package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class AppInfoSchemeTest {

    @Test
    public void writesAndReadsBackTheSetFields() throws Exception {
        AppInfo info = new AppInfo();
        info.key = "key-1";
        info.versionIndex = 7;
        // versionIndex is a primitive, so whether it is present is kept in a separate flag.
        // Assigning the field directly does not set that flag, so the test sets it.
        info.setVersionIndexIsSet(true);
        info.sdkType = SdkType.IOS;
        info.sdkVersion = "6.0";
        info.channel = "应用宝";
        // The buffer grows as needed; 64 bytes is only its starting size. Reading uses the same
        // buffer, taking back what was just written.
        TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
        IScheme<AppInfo> scheme = new AppInfoSchemeFactory().getScheme();
        scheme.write(protocol, info);

        AppInfo read = new AppInfo();
        scheme.read(protocol, read);
        assertEquals("key-1", read.key);
        assertTrue(read.isSetVersionIndex());
        assertEquals(7, read.versionIndex);
        assertEquals(SdkType.IOS, read.sdkType);
        assertEquals("6.0", read.sdkVersion);
        assertEquals("应用宝", read.channel);
        assertFalse(read.isSetVersion() || read.isSetPackageName() || read.isSetWrapperType() || read.isSetWrapperVersion() || read.isSetVerticalType());
    }

    @Test
    public void skipsAFieldOfTheWrongType() throws Exception {
        TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
        protocol.writeFieldBegin(AppInfo.KEY_FIELD_DESC);
        protocol.writeString("key-2");
        // Field 3 is written as a string, while AppInfo declares it with another type. The scheme
        // should skip it and leave versionIndex unset.
        protocol.writeFieldBegin(new TField("version_index", TType.STRING, (short) 3));
        protocol.writeString("not an int");
        protocol.writeFieldBegin(AppInfo.SDK_TYPE_FIELD_DESC);
        // Enum value 0 is expected to read back as SdkType.ANDROID.
        protocol.writeI32(0);
        protocol.writeFieldBegin(AppInfo.SDK_VERSION_FIELD_DESC);
        protocol.writeString("6.0");
        protocol.writeFieldBegin(AppInfo.CHANNEL_FIELD_DESC);
        protocol.writeString("官网");
        // The field stop marker ends the struct. Without it, the read would keep looking for more
        // fields.
        protocol.writeFieldStop();

        AppInfo read = new AppInfo();
        new AppInfoStandardScheme().read(protocol, read);
        assertEquals("key-2", read.key);
        assertFalse(read.isSetVersionIndex());
        assertEquals(SdkType.ANDROID, read.sdkType);
        assertEquals("官网", read.channel);
        assertNull(read.version);
    }
}
