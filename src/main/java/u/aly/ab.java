package u.aly;

class ab extends hc {

  /**
   * Reads fields in any order until the end marker. A known id is stored only when its wire type
   * matches. Mismatched or unknown fields go to gw.a with their type instead.
   */
  public void a(gt iprot, aa struct) throws fw {
    iprot.f();
    while (true) {
      gq schemeField = iprot.h();
      // field type 0 marks the end of the struct
      if (schemeField.b == 0) {
        break;
      }
      switch (schemeField.c) {
        case 1:
          if (schemeField.b == 11) {
            struct.a = iprot.v();
            // Each stored value is followed by its own setter call with true; keep the pair
            // together when adding a field.
            struct.a(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 2:
          if (schemeField.b == 11) {
            struct.b = iprot.v();
            struct.b(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 3:
          if (schemeField.b == 8) {
            struct.c = iprot.s();
            struct.c(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 4:
          if (schemeField.b == 11) {
            struct.d = iprot.v();
            struct.d(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 5:
          if (schemeField.b == 8) {
            struct.e = ej.a(iprot.s());
            struct.e(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 6:
          if (schemeField.b == 11) {
            struct.f = iprot.v();
            struct.f(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 7:
          if (schemeField.b == 11) {
            struct.g = iprot.v();
            struct.g(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 8:
          if (schemeField.b == 11) {
            struct.h = iprot.v();
            struct.h(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 9:
          if (schemeField.b == 11) {
            struct.i = iprot.v();
            struct.i(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        case 10:
          if (schemeField.b == 8) {
            struct.j = iprot.s();
            struct.j(true);
          } else {
            gw.a(iprot, schemeField.b);
          }
          break;
        default:
          gw.a(iprot, schemeField.b);
      }
      // Runs after every field, whether stored or passed to gw.a.
      iprot.i();
    }
    iprot.g();
    // struct.g() runs only after the whole struct is read; the writer calls it before emitting
    // anything.
    struct.g();
  }

  /**
   * Casts to aa, so any other fs type throws ClassCastException.
   */
  @Override
  public void a(gt oprot, fs struct) throws fw {
    b(oprot, (aa) struct);
  }

  /**
   * Non-null fields are written. b, d, h and i also need their struct check to pass. c and j
   * depend only on that check, with no null test. Fields are written in the same sequence as the
   * reader's ids.
   */
  public void b(gt oprot, aa struct) throws fw {
    struct.g();
    oprot.a(aa.l);
    if (struct.a != null) {
      oprot.a(aa.m);
      oprot.a(struct.a);
      oprot.b();
    }
    if (struct.b != null) {
      if (struct.a()) {
        oprot.a(aa.n);
        oprot.a(struct.b);
        oprot.b();
      }
    }
    if (struct.b()) {
      oprot.a(aa.o);
      oprot.a(struct.c);
      oprot.b();
    }
    if (struct.d != null) {
      if (struct.c()) {
        oprot.a(aa.p);
        oprot.a(struct.d);
        oprot.b();
      }
    }
    if (struct.e != null) {
      oprot.a(aa.q);
      oprot.a(struct.e.a());
      oprot.b();
    }
    if (struct.f != null) {
      oprot.a(aa.r);
      oprot.a(struct.f);
      oprot.b();
    }
    if (struct.g != null) {
      oprot.a(aa.s);
      oprot.a(struct.g);
      oprot.b();
    }
    if (struct.h != null) {
      if (struct.d()) {
        oprot.a(aa.t);
        oprot.a(struct.h);
        oprot.b();
      }
    }
    if (struct.i != null) {
      if (struct.e()) {
        oprot.a(aa.u_3);
        oprot.a(struct.i);
        oprot.b();
      }
    }
    if (struct.f()) {
      oprot.a(aa.v);
      oprot.a(struct.j);
      oprot.b();
    }
    oprot.c();
    oprot.a();
  }

  @Override
  public void b(gt iprot, fs struct) throws fw {
    a(iprot, (aa) struct);
  }

}
