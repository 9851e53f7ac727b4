// Stand-in for the Umeng analytics SDK's internal gt: a binary struct protocol over a byte stream.
// A field is its type byte and id (short) then its value; a string is its UTF-8 length (int) and
// bytes; an i32 is 4 bytes big-endian; a type byte 0 ends the struct's fields. Struct begin/end
// and field end write nothing.
package u.aly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class gt {
    private final DataInputStream in;
    private final DataOutputStream out;

    public gt(InputStream in) {
        this.in = new DataInputStream(in);
        this.out = null;
    }

    public gt(OutputStream out) {
        this.in = null;
        this.out = new DataOutputStream(out);
    }

    // writing

    public void a(hd struct) throws fw {
    }

    public void a(gq field) throws fw {
        try {
            out.writeByte(field.b);
            out.writeShort(field.c);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public void a(String s) throws fw {
        try {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public void a(int i) throws fw {
        try {
            out.writeInt(i);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public void b() throws fw {
    }

    public void c() throws fw {
        try {
            out.writeByte(0);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public void a() throws fw {
        try {
            out.flush();
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    // reading

    public void f() throws fw {
    }

    public gq h() throws fw {
        try {
            byte type = in.readByte();
            return new gq("", type, type == 0 ? 0 : in.readShort());
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public String v() throws fw {
        try {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public int s() throws fw {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }

    public void i() throws fw {
    }

    public void g() throws fw {
    }

    /** Reads and drops n bytes (for gw's skip). */
    void k(int n) throws fw {
        try {
            in.readFully(new byte[n]);
        } catch (IOException e) {
            throw new fw(e.toString());
        }
    }
}
