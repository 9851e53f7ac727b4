/*
 * Wraps the app-wide Baidu LocationClient. The constructor sets the client's options and registers
 * a DefaultLocationListener that passes results to the given LocationCallback. locate either
 * starts the client or answers at once from the city already stored in App. A static lookup also
 * maps full province names to their one-character abbreviations.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.LocatePC;

import java.util.HashMap;

public class LocationHelper {


    // 针对中国各省市的缩写
    // 使用方法 LocationHelper.getProvinceAbbr("北京市") => "京"
    private static HashMap<String, String> provinceShortNames = new ProvinceAbbrMap();

    /**
     * Any name not in the map falls back to "苏". That includes null and short names without their
     * 省, 市 or 自治区 suffix.
     */
    public static String getProvinceAbbr(String province) {
        String result = provinceShortNames.get(province);
        if (TextUtils.isEmpty(result)) {
            return "苏";
        } else {
            return result;
        }
    }


    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * The coordinate system requested for the positions the client returns.
     */
    private String coordinateType = "gcj02";
    private LocationClient locationClient;
    DefaultLocationListener locationListener;
    private LocationCallback callback;
    private Context context;

    public LocationHelper(Context context, LocationCallback callback) {
        // The client is shared through App, so each new LocationHelper sets the options again and
        // registers another listener on the same client.
        locationClient = App.getInstance().locationClient;
        this.callback = callback;
        this.context = context;
        initLocationClient(context);
    }



    /**
     * 配置LocationClient并注册定位监听
     * 监听内部包装外部的回调，从而可以添加自己的逻辑处理
     */
    private void initLocationClient(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordinateType);
        option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息

        locationClient.setLocOption(option);
        locationListener = new DefaultLocationListener(context , locationClient,callback);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Starts a real location fix only when neither a located city nor a chosen city is stored in
     * App. Otherwise it answers at once, before returning, and prefers the chosen city over the
     * located one.
     */
    public void locate() {
        //手动更改城市时免去定位, 定位到的城市不在数据库中时重新定位
        if ((App.getInstance().getLocateWrapper() == null || App.getInstance().getLocateWrapper().getCityInfo() == null)
                && App.getInstance().getCityInfo() == null) {
            locationClient.start();
        } else {
            CityInfo locatedCityInfo = App.getInstance().getLocateWrapper() == null
                    ? null : App.getInstance().getLocateWrapper().getCityInfo();
            //手动更改城市信息
            CityInfo chosenCityInfo = App.getInstance().getCityInfo();
            if (chosenCityInfo != null) {
                LocatePC locatePC = new LocatePC(chosenCityInfo.getParentName(), chosenCityInfo.getName());
                callback.onLocated(locatePC);
            }else{
                // Reached only when the chosen city is null. By the first condition, the wrapper
                // and its city are then both non-null.
                LocatePC locatePC = new LocatePC(locatedCityInfo.getParentName(), locatedCityInfo.getName());
                callback.onLocated(locatePC);
            }
        }
    }
}
