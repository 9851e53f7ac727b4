/*
 * Serializable value object for a brand series, linked to its parent brand through parentBrandID.
 * All five values are strings set in the constructor and replaceable through setters.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;

/**
 * 汽车品牌系列
 */

public class CarBrandSeries implements Serializable {
    private String brandTypeID;     // 品牌系列ID
    private String brandTypeName;   // 品牌系列名称
    private String picUrl;          // 品牌系列图片
    private String parentBrandID;   // 父级品牌ID
    private String brandType;       // 汽车类型

    /**
     * Argument order is ID, name, picture, parent ID, type. Because all five are strings, swapped
     * arguments compile without error.
     */
    public CarBrandSeries(String brandTypeID, String brandTypeName, String picUrl, String parentBrandID, String brandType) {
        this.brandTypeID = brandTypeID;
        this.brandTypeName = brandTypeName;
        this.picUrl = picUrl;
        this.parentBrandID = parentBrandID;
        this.brandType = brandType;
    }

    public String getBrandType() {
        return brandType;
    }

    public String getBrandTypeID() {
        return brandTypeID;
    }

    public String getBrandTypeName() {
        return brandTypeName;
    }

    public String getParentBrandID() {
        return parentBrandID;
    }

    /**
     * Returned as stored; no base address is added.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setBrandTypeID(String brandTypeID) {
        this.brandTypeID = brandTypeID;
    }

    public void setBrandTypeName(String brandTypeName) {
        this.brandTypeName = brandTypeName;
    }

    public void setParentBrandID(String parentBrandID) {
        this.parentBrandID = parentBrandID;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
