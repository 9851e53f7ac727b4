/*
 * Receives the province and city names once a located or chosen city is known.
 */
package com.jalnotro.carhelper.util;

import com.jalnotro.carhelper.bean.LocatePC;

/**
 * 定位结束回调
 */
public  interface LocationCallback {
    void onLocated(LocatePC locatePC);
}
