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
        aa info = new aa();
        info.a = "key-1";
        info.c = 7;
        info.c(true);
        info.e = ej.IOS;
        info.f = "6.0";
        info.g = "应用宝";
        TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
        IScheme<aa> scheme = new ae().getScheme();
        scheme.write(protocol, info);

        aa read = new aa();
        scheme.read(protocol, read);
        assertEquals("key-1", read.a);
        assertTrue(read.b());
        assertEquals(7, read.c);
        assertEquals(ej.IOS, read.e);
        assertEquals("6.0", read.f);
        assertEquals("应用宝", read.g);
        assertFalse(read.a() || read.c() || read.d() || read.e() || read.f());
    }

    @Test
    public void skipsAFieldOfTheWrongType() throws Exception {
        TProtocol protocol = new TBinaryProtocol(new TMemoryBuffer(64));
        protocol.writeFieldBegin(aa.m);
        protocol.writeString("key-2");
        protocol.writeFieldBegin(new TField("version_index", TType.STRING, (short) 3));
        protocol.writeString("not an int");
        protocol.writeFieldBegin(aa.q);
        protocol.writeI32(0);
        protocol.writeFieldBegin(aa.r);
        protocol.writeString("6.0");
        protocol.writeFieldBegin(aa.s);
        protocol.writeString("官网");
        protocol.writeFieldStop();

        aa read = new aa();
        new ab().read(protocol, read);
        assertEquals("key-2", read.a);
        assertFalse(read.b());
        assertEquals(ej.ANDROID, read.e);
        assertEquals("官网", read.g);
        assertNull(read.b);
    }
}
