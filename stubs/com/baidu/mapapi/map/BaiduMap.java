// Stand-in for the Baidu map SDK's BaiduMap: the state of a MapView (its centre and its markers);
// each change redraws the view.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    LatLng center;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.postInvalidate();
    }

    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        view.postInvalidate();
    }

    public void clear() {
        markers.clear();
        view.postInvalidate();
    }
}
