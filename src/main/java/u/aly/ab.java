package u.aly;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ab extends StandardScheme<aa> {

  /**
   * Reads fields in any order until the end marker. A known id is stored only when its wire type
   * matches. Mismatched or unknown fields go to TProtocolUtil.skip with their type instead.
   */
  @Override
  public void read(TProtocol iprot, aa struct) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.a = iprot.readString();
            // Each stored value is followed by its own setter call with true; keep the pair
            // together when adding a field.
            struct.a(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.b = iprot.readString();
            struct.b(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.I32) {
            struct.c = iprot.readI32();
            struct.c(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRING) {
            struct.d = iprot.readString();
            struct.d(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == TType.I32) {
            struct.e = ej.findByValue(iprot.readI32());
            struct.e(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == TType.STRING) {
            struct.f = iprot.readString();
            struct.f(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == TType.STRING) {
            struct.g = iprot.readString();
            struct.g(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == TType.STRING) {
            struct.h = iprot.readString();
            struct.h(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == TType.STRING) {
            struct.i = iprot.readString();
            struct.i(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == TType.I32) {
            struct.j = iprot.readI32();
            struct.j(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Runs after every field, whether stored or passed to TProtocolUtil.skip.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // struct.g() runs only after the whole struct is read; the writer calls it before emitting
    // anything.
    struct.g();
  }

  /**
   * Non-null fields are written. b, d, h and i also need their struct check to pass. c and j
   * depend only on that check, with no null test. Fields are written in the same sequence as the
   * reader's ids.
   */
  @Override
  public void write(TProtocol oprot, aa struct) throws TException {
    struct.g();
    oprot.writeStructBegin(aa.l);
    if (struct.a != null) {
      oprot.writeFieldBegin(aa.m);
      oprot.writeString(struct.a);
      oprot.writeFieldEnd();
    }
    if (struct.b != null) {
      if (struct.a()) {
        oprot.writeFieldBegin(aa.n);
        oprot.writeString(struct.b);
        oprot.writeFieldEnd();
      }
    }
    if (struct.b()) {
      oprot.writeFieldBegin(aa.o);
      oprot.writeI32(struct.c);
      oprot.writeFieldEnd();
    }
    if (struct.d != null) {
      if (struct.c()) {
        oprot.writeFieldBegin(aa.p);
        oprot.writeString(struct.d);
        oprot.writeFieldEnd();
      }
    }
    if (struct.e != null) {
      oprot.writeFieldBegin(aa.q);
      oprot.writeI32(struct.e.getValue());
      oprot.writeFieldEnd();
    }
    if (struct.f != null) {
      oprot.writeFieldBegin(aa.r);
      oprot.writeString(struct.f);
      oprot.writeFieldEnd();
    }
    if (struct.g != null) {
      oprot.writeFieldBegin(aa.s);
      oprot.writeString(struct.g);
      oprot.writeFieldEnd();
    }
    if (struct.h != null) {
      if (struct.d()) {
        oprot.writeFieldBegin(aa.t);
        oprot.writeString(struct.h);
        oprot.writeFieldEnd();
      }
    }
    if (struct.i != null) {
      if (struct.e()) {
        oprot.writeFieldBegin(aa.u_3);
        oprot.writeString(struct.i);
        oprot.writeFieldEnd();
      }
    }
    if (struct.f()) {
      oprot.writeFieldBegin(aa.v);
      oprot.writeI32(struct.j);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
