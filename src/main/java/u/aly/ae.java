package u.aly;

import org.apache.thrift.scheme.SchemeFactory;

class ae implements SchemeFactory {

  /**
   * Every call builds a new ad.
   */
  @Override
  public ad getScheme() {
    return new ad();
  }

}
