/*
 * Serializable fuel-price response, so a whole result can be stored and read back. The price list
 * comes from deserialization, while the city name is attached afterwards through its setter.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 油价, gasInfos 依次为 0#, 90#, 92#, 95#; cityName 由缓存写入
 */
public class OilInfoResp extends BaseResp implements Serializable {
    private ArrayList<OilInfo> gasInfos;
    private String cityName;

    public ArrayList<OilInfo> getGasInfos() {
        return gasInfos;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Only the city name has a setter; the price list has none and is filled only by
     * deserialization.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public static class OilInfo implements Serializable {
        private String name;
        /**
         * The price is kept as the raw string received, and nothing here parses it.
         */
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
