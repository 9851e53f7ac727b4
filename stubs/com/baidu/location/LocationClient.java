// Stand-in for the Baidu location SDK's LocationClient: a device stand-in. After start() it
// delivers a fix to every registered listener on the main thread, again every scan span until
// stop(). The fix comes from the system properties baidu.location.lat / .lon / .province / .city /
// .addr (default 浙江省 杭州市, 30.2741, 120.1551); baidu.location.fail=true makes it a failed fix
// (type 62).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = fix();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private static BDLocation fix() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (Boolean.parseBoolean(System.getProperty("baidu.location.fail"))) {
            location.locType = 62; // no usable fix
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "30.2741"));
        location.longitude = Double.parseDouble(System.getProperty("baidu.location.lon", "120.1551"));
        location.radius = 40f;
        location.province = System.getProperty("baidu.location.province", "浙江省");
        location.city = System.getProperty("baidu.location.city", "杭州市");
        location.addrStr = System.getProperty("baidu.location.addr", location.province + location.city);
        return location;
    }
}
