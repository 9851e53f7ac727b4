/*
 * Response listing accident hotspots around a coordinate, each point carrying an address, a
 * position and an accident count. HighAccidentFragment draws one map marker and one list row per
 * point.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 事故多发点: 坐标附近的地点及其事故数
 */
public class HighAccidentResp extends BaseResp {
    private ArrayList<HighAccidentInfo> pointList;

    public ArrayList<HighAccidentInfo> getPointList() {
        return pointList;
    }

    public static class HighAccidentInfo implements Serializable {
        private String address;
        private double lat;
        private double lon;
        /**
         * Kept as a string; HighAccidentFragment only inserts it into display text.
         */
        private String accidentNum;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getAccidentNum() {
            return accidentNum;
        }
    }
}
