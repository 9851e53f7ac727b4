// Stand-in for the Umeng analytics SDK's internal second scheme of AppInfo, the one that
// AppInfoSchemeFactory makes; it writes and reads AppInfo field by field like AppInfoStandardScheme.
package u.aly;

class AppInfoScheme extends AppInfoStandardScheme {
}
