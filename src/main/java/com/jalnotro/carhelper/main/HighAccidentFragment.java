/*
 * Accident-hotspot tab. It registers one HighAccidentLocationListener per fragment instance and
 * starts the shared App location client each time the view is built. moveToLocation centers the
 * map and requests hotspots within RANGE metres. The reply replaces the map overlays with one
 * marker per point and fills the list with one formatted row per point. onDestroyView destroys the
 * map and nulls its reference, which the reply handler checks.
 */
package com.jalnotro.carhelper.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.HighAccidentResp;

import java.util.ArrayList;

/**
 * 事故多发地: 以定位点为中心查询附近的事故多发地点, 标在地图上并列出.
 */
public class HighAccidentFragment extends Fragment {
    /**
     * 查询半径(米)
     */
    private static final int RANGE = 5000;

    MapView mapView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只注册一次, 视图重建时不重复注册
        App.getInstance().locationClient.registerLocationListener(new HighAccidentLocationListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_high_accident, container, false);
        mapView = (MapView) view.findViewById(R.id.map_view);
        listView = (ListView) view.findViewById(R.id.lv_accident);
        listView.setEmptyView(view.findViewById(R.id.tv_accident_empty));
        // Starting the client in onCreateView means every view rebuild asks for a new fix.
        App.getInstance().locationClient.start();
        return view;
    }

    /**
     * 地图移到定位点, 然后查询并显示附近的事故多发地
     */
    public void moveToLocation(double lat, double lon) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon)));
        CarHelperApi.queryHighAccidents(lat, lon, RANGE, new ResponseCallback<HighAccidentResp>(HighAccidentResp.class, getActivity()) {
            @Override
            public void onSuccess(HighAccidentResp result) {
                // A reply can arrive after onDestroyView; mapView is then null and the result is
                // dropped.
                if (mapView == null || result.getPointList() == null) {
                    return;
                }
                // Clearing first removes markers from an earlier query, so repeated fixes do not
                // stack them.
                mapView.getMap().clear();
                ArrayList<String> rows = new ArrayList<String>();
                for (HighAccidentResp.HighAccidentInfo info : result.getPointList()) {
                    mapView.getMap().addOverlay(new MarkerOptions().position(new LatLng(info.getLat(), info.getLon()))
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_accident_marker)));
                    // The address is the first format argument and the count the second.
                    rows.add(getString(R.string.accident_item, info.getAddress(), info.getAccidentNum()));
                }
                // A new adapter is set for each reply; an empty list shows the empty view set in
                // onCreateView.
                listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView must be destroyed along with the view; setting it to null marks the view as
        // gone for pending replies.
        mapView.onDestroy();
        mapView = null;
    }
}
