// Stand-in for the Baidu map SDK's GeoCoder (a geocoding server): it resolves the addresses listed
// in the classpath resource addresses.txt beside it ("address=lat,lon" lines: the police teams'
// addresses of the backend stand-in's data) and reports RESULT_NOT_FOUND for any other address.
// Each result reaches the listener on the main thread, in the order of the requests.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class GeoCoder {
    private static Map<String, LatLng> addresses;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult(load().get(option.address));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static synchronized Map<String, LatLng> load() {
        if (addresses == null) {
            addresses = new HashMap<String, LatLng>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    GeoCoder.class.getResourceAsStream("addresses.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    int eq = line.lastIndexOf('=');
                    if (eq > 0) {
                        String[] point = line.substring(eq + 1).split(",");
                        addresses.put(line.substring(0, eq).trim(), new LatLng(
                                Double.parseDouble(point[0].trim()), Double.parseDouble(point[1].trim())));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return addresses;
    }
}
