/*
 * Pairs a city with a latitude and longitude, and App keeps one instance through setLocateWrapper.
 * All three values can be replaced through the setters.
 */
package com.jalnotro.carhelper.bean;

public class MyLocateWrapper {
    private CityInfo cityInfo;
    private double latitude;
    private double longitude;

    public MyLocateWrapper(CityInfo cityInfo, double latitude, double longitude) {
        this.cityInfo = cityInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
