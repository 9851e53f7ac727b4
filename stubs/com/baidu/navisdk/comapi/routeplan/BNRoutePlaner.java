// Stand-in for the Baidu navigation SDK's BNRoutePlaner: takes the route-plan observer, which the
// stand-in's planning never needs to call.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {
    private static final BNRoutePlaner instance = new BNRoutePlaner();

    public static BNRoutePlaner getInstance() {
        return instance;
    }

    public void setObserver(RoutePlanObserver observer) {
    }
}
