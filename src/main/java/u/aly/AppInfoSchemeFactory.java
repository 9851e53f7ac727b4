package u.aly;

import org.apache.thrift.scheme.SchemeFactory;

class AppInfoSchemeFactory implements SchemeFactory {

  /**
   * Every call builds a new AppInfoScheme.
   */
  @Override
  public AppInfoScheme getScheme() {
    return new AppInfoScheme();
  }

}
