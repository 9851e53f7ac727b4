// Stand-in for the Baidu location SDK's LocationClientOption: the options of a LocationClient;
// the stand-in uses the scan span (ms between fixes, 0 = a single fix) and ignores the others.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
