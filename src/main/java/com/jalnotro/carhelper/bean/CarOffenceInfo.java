/*
 * Per-car offence summary stored by ORMLite in the carOffenceInfo table and keyed by carId, so one
 * row holds the totals for one car. Counts, amount and points are kept as strings. getPicUrl
 * returns a full address by prefixing the image base address. merge fills in the city text only
 * when this record has none.
 */
package com.jalnotro.carhelper.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.jalnotro.carhelper.api.ApiUrls;

import java.io.Serializable;

/**
 * 违章信息详情
 */
@DatabaseTable(tableName = "carOffenceInfo")
public class CarOffenceInfo implements Serializable {

    /**
     * Primary key, so each car has at most one summary row.
     */
    @DatabaseField(id = true)
    private String carId;           // 车辆ID
    @DatabaseField
    private String accountId;       // 账号ID
    @DatabaseField
    private String carBrand;        // 车型品牌
    @DatabaseField
    private String carNo;           // 车牌号
    @DatabaseField
    private String citys;           // 车辆所在城市
    @DatabaseField
    private String handedNum;       // 已处理条数
    @DatabaseField
    private String num;             // 违章条数
    @DatabaseField
    private String picUrl;          // 车型品牌图片
    @DatabaseField
    private String sumAmount;       // 违章总额
    @DatabaseField
    private String sumPorint;       // 累计扣分

    public String getAccountId() {
        return accountId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCitys() {
        return citys;
    }

    public String getHandedNum() {
        return handedNum;
    }

    public String getNum() {
        return num;
    }

    /**
     * The field keeps the relative path and the base address is prefixed on every read. A null
     * field gives the base address followed by the text null, and a field already holding a full
     * address would be prefixed again.
     */
    public String getPicUrl() {
        return ApiUrls.getImageBaseUrl() + picUrl;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getSumPorint() {
        return sumPorint;
    }

    /**
     * Unlike CarInfo.merge, this checks only for null, so an empty string here is kept, and it
     * returns nothing. A null argument throws NullPointerException.
     */
    public void merge(CarOffenceInfo info) {
        if (this.citys == null && info.getCitys() != null) {
            this.citys = info.getCitys();
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public void setHandedNum(String handedNum) {
        this.handedNum = handedNum;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setSumPorint(String sumPorint) {
        this.sumPorint = sumPorint;
    }
}
