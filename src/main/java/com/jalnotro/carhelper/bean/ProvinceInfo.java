/*
 * Adds an int isDirectlyCity flag to an Area, whose constructor always receives 1 as its third
 * argument.
 */
package com.jalnotro.carhelper.bean;

public class ProvinceInfo extends Area {

    private int isDirectlyCity;

    public ProvinceInfo(String provinceId,String provinceName,int isDirectlyCity) {
        super(provinceId,provinceName,1);
        this.isDirectlyCity = isDirectlyCity;

    }

    /**
     * True only for exactly 1; 0, 2 or -1 all read as false.
     */
    public boolean getIsDirectlyCity() {
        return isDirectlyCity == 1;
    }

    public void setIsDirectlyCity(int isDirectlyCity) {
        this.isDirectlyCity = isDirectlyCity;
    }
}
