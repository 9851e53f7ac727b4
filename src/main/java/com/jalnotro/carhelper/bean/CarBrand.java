/*
 * Serializable value object for a car brand, built whole in the constructor and changed through
 * setters. Every field is a string, including the ID.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;

/**
 * 车辆品牌
 */

public class CarBrand implements Serializable {
    private String brandID;         // 品牌ID
    private String brandName;       // 品牌名称
    private String picUrl;          // 车型品牌图片
    private String firstChar;       // 车型品牌首字母

    /**
     * Arguments are stored as given with no checks, so any of them may be null.
     */
    public CarBrand(String brandID, String brandName, String picUrl, String firstChar) {
        this.brandID = brandID;
        this.brandName = brandName;
        this.picUrl = picUrl;
        this.firstChar = firstChar;
    }

    public String getBrandID() {
        return brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFirstChar() {
        return firstChar;
    }

    /**
     * Returns the picture value exactly as stored. Unlike CarOffenceInfo, no image base address is
     * prepended.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
