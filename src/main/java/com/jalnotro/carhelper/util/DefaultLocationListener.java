/*
 * Handles location results from the Baidu LocationClient. It throttles results, logs each accepted
 * fix, and stops the client after the first accepted one. On a usable fix it looks up the reported
 * city in the local area database. The lookup result is stored in App as the located city, and
 * also as the current city if none was chosen. The LocationCallback then gets the province and
 * city names, and MainActivity refreshes its title. For the failure type checked below,
 * MainActivity shows its location dialog instead.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.LocatePC;
import com.jalnotro.carhelper.bean.MyLocateWrapper;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;
import com.jalnotro.carhelper.main.MainActivity;

public class DefaultLocationListener implements BDLocationListener {
    private LocationClient locationClient;
    /**
     * This field is static, so the one-second throttle applies across all listener instances, not
     * just this one.
     */
    private static long lastLocateTime;
    private Context context;
    private LocationCallback callback;

    public DefaultLocationListener(Context context , LocationClient locationClient , LocationCallback callback) {
        this.locationClient = locationClient;
        this.callback = callback;
        this.context = context;
        Log.d("dbg","DefaultListener create ");
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Results that arrive within one second of the last accepted one are dropped. For example,
        // if the last result was accepted at t=10000 ms, one at t=10800 returns here and one at
        // t=11000 is processed.
        if(( System.currentTimeMillis() - lastLocateTime )< 1000){
            Log.d("dbg","DefaultListener return mLastTime = "+lastLocateTime + "currentTime = "+System.currentTimeMillis());
            return;
        }

        Log.d("dbg","DefaultListener normal mLastTime = "+lastLocateTime + "currentTime = "+System.currentTimeMillis());
        lastLocateTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(bdLocation.getTime());
        sb.append("\nerror code : ");
        sb.append(bdLocation.getLocType());
        sb.append("\nlatitude : ");// 纬度
        sb.append(bdLocation.getLatitude());
        sb.append("\nlontitude : ");// 经度
        sb.append(bdLocation.getLongitude());
        sb.append("\nradius : ");// 半径
        sb.append(bdLocation.getRadius());
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(bdLocation.getSpeed());// 单位：公里每小时
            sb.append("\nsatellite : ");
            sb.append(bdLocation.getSatelliteNumber());
            sb.append("\ndirection : ");
            sb.append("\naddr : ");
            sb.append(bdLocation.getAddrStr());
            sb.append(bdLocation.getDirection());// 方向
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\naddr : ");
            sb.append(bdLocation.getAddrStr());
            // 运营商信息
            sb.append("\ncity : ");
            sb.append(bdLocation.getCity());
            sb.append("\noperationers : ");
            sb.append(bdLocation.getOperators());
        }

        Log.i("BaiduLocationApiDem", sb.toString());
        // Stopping after the first accepted result turns the periodic requests set up by
        // LocationHelper into a single fix. Another fix needs the client to be started again.
        locationClient.stop();

        //结果缓存在 App中,方便被其它地方使用


        if (bdLocation.getLocType() == 62) { // 无法获取有效定位依据，定位失败

            // Only a MainActivity context gets the delayed dialog. For any other context nothing
            // is shown and the callback is not called.
            if(context instanceof MainActivity){
                ((MainActivity)context).showLocationDialogDelayed();
            }


        } else {
            //保存有效的数据
            String province = bdLocation.getProvince();
            String city = bdLocation.getCity();

            // Both names must be present. Otherwise nothing is cached, the callback is not called,
            // and the title is not updated.
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
                Log.d("dbg", "province =" + province + " city=" + city);


                AreaBrandDao areaBrandDao = new AreaBrandDao();
                AreaDatabaseHelper databaseHelper = AreaDatabaseHelper.getInstance(context);
                // The wrapper stores whatever this lookup returns, together with the coordinates.
                // LocationHelper.locate starts a new fix when the wrapper's city is null and no
                // city was chosen.
                CityInfo locatedCityInfo = areaBrandDao.findCityByName(databaseHelper, city, province);

                MyLocateWrapper locateWrapper = new MyLocateWrapper(locatedCityInfo, bdLocation.getLatitude(), bdLocation.getLongitude());
                App.getInstance().setLocateWrapper(locateWrapper);
                // A city the user picked by hand is kept; the located city fills in only when none
                // is set.
                if (App.getInstance().getCityInfo() == null) {
                    App.getInstance().setCityInfo(locatedCityInfo);
                }
                LocatePC locatePC = new LocatePC(province, city);
                //更新Activity上"定位"显示的省市名称
                callback.onLocated(locatePC);
                //更新MainActivity标题栏上显示的城市名称
                if(context instanceof  MainActivity){
                    ((MainActivity)context).updateCityTitle();
                }
            }

        }

    }
}
