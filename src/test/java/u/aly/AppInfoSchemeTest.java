package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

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
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ha scheme = new ae().b();
        scheme.a(new gt(bytes), info);

        aa read = new aa();
        scheme.b(new gt(new ByteArrayInputStream(bytes.toByteArray())), read);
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
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        gt out = new gt(bytes);
        out.a(aa.m);
        out.a("key-2");
        out.a(new gq("version_index", (byte) 11, (short) 3));
        out.a("not an int");
        out.a(aa.q);
        out.a(0);
        out.a(aa.r);
        out.a("6.0");
        out.a(aa.s);
        out.a("官网");
        out.c();

        aa read = new aa();
        new ab().a(new gt(new ByteArrayInputStream(bytes.toByteArray())), read);
        assertEquals("key-2", read.a);
        assertFalse(read.b());
        assertEquals(ej.ANDROID, read.e);
        assertEquals("官网", read.g);
        assertNull(read.b);
    }
}
