/*
 * Recentres the high-accident fragment's map on each location fix, skipping fixes that are null or
 * that arrive while the fragment has no map view.
 */
package com.jalnotro.carhelper.main;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class HighAccidentLocationListener implements BDLocationListener {

    final HighAccidentFragment fragment;

    public HighAccidentLocationListener(HighAccidentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null && fragment.mapView != null){
            fragment.moveToLocation(bdLocation.getLatitude(),bdLocation.getLongitude());
        }
    }
}
