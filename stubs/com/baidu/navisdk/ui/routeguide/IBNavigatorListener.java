// Stand-in for the Baidu navigation SDK's IBNavigatorListener: the navigator's callbacks.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
    void notifyViewModeChanged(int viewMode);

    void notifyStartNav();

    void onPageJump(int jumpTiming, Object arg);

    void notifyLoacteData(LocData locData);

    void notifyGPSStatusData(int status);

    void notifyNmeaData(String nmea);

    void notifySensorData(SensorData sensorData);

    void onYawingRequestStart();

    void onYawingRequestSuccess();
}
