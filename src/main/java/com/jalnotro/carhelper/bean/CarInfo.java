/*
 * Car record stored by ORMLite in the carInfo table and keyed by carId. It is also usable as a
 * response type, since it extends BaseResp. merge fills in city, brand and remark from another
 * record only where this one has none, and leaves the two car numbers, engine and frame numbers
 * and type untouched.
 */
package com.jalnotro.carhelper.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我的车辆 Model类
 */
@DatabaseTable(tableName = "carInfo")
public class CarInfo extends BaseResp {

    /**
     * ORMLite primary key, so it must be set and unique before the record is stored.
     */
    @DatabaseField(id = true)
    private String carId;            // 车辆ID
    @DatabaseField
    private String carNo1;           // 车辆号码1
    @DatabaseField
    private String carNo2;           // 车辆号码2
    /**
     * A new object starts with type 1 until setCarType changes it.
     */
    @DatabaseField
    private int carType = 1;         // 车辆类型
    @DatabaseField
    private String city;             // 所在城市
    @DatabaseField
    private String engineNo;         // 发动机号
    @DatabaseField
    private String frameNo;          // 车架号
    @DatabaseField
    private String carBrand;         // 车型品牌
    @DatabaseField
    private String remark;           // 备注

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarNo1() {
        return carNo1;
    }

    public String getCarNo2() {
        return carNo2;
    }

    public int getCarType() {
        return carType;
    }

    public String getCity() {
        return city;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Only fills gaps: a field is copied when this record's value is null or empty and the other's
     * is not. For example, an empty city here and city X in the argument gives X, while remark a
     * here and remark b in the argument keeps a. Returns this for chaining; a null argument throws
     * NullPointerException.
     */
    public CarInfo merge(CarInfo carInfo) {
        if (!TextUtils.isEmpty(carInfo.getCity()) && TextUtils.isEmpty(this.city)) {
            this.city = carInfo.getCity();
        }
        if (!TextUtils.isEmpty(carInfo.getCarBrand()) && TextUtils.isEmpty(this.carBrand)) {
            this.carBrand = carInfo.getCarBrand();
        }
        if (!TextUtils.isEmpty(carInfo.getRemark()) && TextUtils.isEmpty(this.remark)) {
            this.remark = carInfo.getRemark();
        }
        return this;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNo1(String carNo1) {
        this.carNo1 = carNo1;
    }

    public void setCarNo2(String carNo2) {
        this.carNo2 = carNo2;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
