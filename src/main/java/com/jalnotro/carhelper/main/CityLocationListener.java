/*
 * Baidu location listener for the city picker. On each fix it stops the client, then either shows
 * a location-error dialog or looks up the city by city and province name in the area database. The
 * result is stored in App as a MyLocateWrapper together with the coordinates, and passed to
 * ProvinceListAdapter.showCityInfo for the located-city row.
 */
package com.jalnotro.carhelper.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.MyLocateWrapper;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;
import com.jalnotro.carhelper.main.adapter.ProvinceListAdapter;

/**
 * 选择城市界面的定位: 在区域数据库里找到定位的城市, 显示在"定位城市"一栏.
 */
public class CityLocationListener implements BDLocationListener {
    private BaseActivity activity;
    private LocationClient locationClient;
    private ProvinceListAdapter adapter;

    public CityLocationListener(BaseActivity activity, LocationClient locationClient, ProvinceListAdapter adapter) {
        this.activity = activity;
        this.locationClient = locationClient;
        this.adapter = adapter;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // 界面关闭后仍注册着, 不再处理
        if (activity.isFinishing()) {
            return;
        }
        // The client is stopped before the error check, so a failed fix also ends locating instead
        // of retrying.
        locationClient.stop();
        // 62: 定位失败
        if (bdLocation.getLocType() == 62 || TextUtils.isEmpty(bdLocation.getCity()) || TextUtils.isEmpty(bdLocation.getProvince())) {
            // 本界面可能在后台(定位由其他界面发起), 允许丢失状态
            activity.getSupportFragmentManager().beginTransaction().add(new LocationErrorDialogFragment(), "locationError").commitAllowingStateLoss();
            return;
        }
        // The lookup matches both the city and the province name, so two cities with the same name
        // in different provinces stay distinct.
        CityInfo cityInfo = new AreaBrandDao().findCityByName(AreaDatabaseHelper.getInstance(activity), bdLocation.getCity(), bdLocation.getProvince());
        App.getInstance().setLocateWrapper(new MyLocateWrapper(cityInfo, bdLocation.getLatitude(), bdLocation.getLongitude()));
        adapter.showCityInfo(cityInfo);
    }
}
