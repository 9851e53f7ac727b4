package u.aly;

class ae implements hb {

  public ad a() {
    return new ad();
  }

  /**
   * Forwards to a(), so every call builds a new ad.
   */
  @Override
  public ha b() {
    return a();
  }

}
