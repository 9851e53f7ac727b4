// Stand-in for the Baidu navigation SDK's BNMapController: the navigator's map controller; the
// plain map view draws nothing that could be paused.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static final BNMapController instance = new BNMapController();

    public static BNMapController getInstance() {
        return instance;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
