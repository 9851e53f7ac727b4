// Stand-in for the Umeng update SDK's UpdateResponse: the version an update check offers.
package com.umeng.update;

public class UpdateResponse {
    public String version;
}
