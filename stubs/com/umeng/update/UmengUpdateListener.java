// Stand-in for the Umeng update SDK's UmengUpdateListener: receives the update check's status
// (0 update, 1 none, 2 no Wi-Fi, 3 timeout).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
