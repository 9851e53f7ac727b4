/*
 * Wraps a response's list of TrafficTeamInfo entries. Each entry holds an address, a telephone,
 * several ids and a Baidu map LatLng position. TrafficTeamInfo is a static nested class, so it can
 * be built as new TrafficTeamResp.TrafficTeamInfo() without an outer response. NewWeaterInfoResp's
 * inner classes cannot.
 */
package com.jalnotro.carhelper.bean;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the nested entry class declares Serializable in this file. The list field is null until
 * setPoliceStationList runs.
 */
public class TrafficTeamResp extends BaseResp {

    private ArrayList<TrafficTeamInfo> policeStationList;

    public ArrayList<TrafficTeamInfo> getPoliceStationList() {
        return policeStationList;
    }

    public void setPoliceStationList(ArrayList<TrafficTeamInfo> policeStationList) {
        this.policeStationList = policeStationList;
    }

    public static class TrafficTeamInfo implements Serializable {

        private String address;
        private String cityId;
        /**
         * Holds the map library's LatLng object itself rather than two numbers. Java serialization
         * of an entry therefore succeeds only if that LatLng type is serializable too.
         */
        private LatLng latLng;
        /**
         * The ids are Strings, so matching them against other beans' ids needs equals, not ==.
         */
        private String policeTeamId;
        private String policeTeamName;
        private String provinceId;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public String getCityId() {
            return cityId;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public String getPoliceTeamId() {
            return policeTeamId;
        }

        public String getPoliceTeamName() {
            return policeTeamName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public void setPoliceTeamId(String policeTeamId) {
            this.policeTeamId = policeTeamId;
        }

        public void setPoliceTeamName(String policeTeamName) {
            this.policeTeamName = policeTeamName;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
