/*
 * Describes one traffic-offence record that is both an ORMLite-mapped row of the offenceInfo table
 * and a Java-serializable object. Every column is a String and id is the primary key. handled is
 * compared against the HAVE_HANDLE and NOT_HANDLE constants.
 */
package com.jalnotro.carhelper.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * No explicit column names are given, so ORMLite names each column after its field. Renaming a
 * field such as errrorMsg or porint therefore renames its column, and data already stored under
 * the old name is left behind. ORMLite builds rows through the no-argument constructor, which
 * exists here only implicitly, so declaring any other constructor means adding a no-argument one
 * back.
 */
@DatabaseTable(tableName = "offenceInfo")
public class OffenceInfo implements Serializable {
    @DatabaseField
    private String authority;
    @DatabaseField
    private String carId;
    @DatabaseField
    private String city;
    @DatabaseField
    private String cityAreaId;
    @DatabaseField
    private String cityId;
    @DatabaseField
    private String dealaddress;
    @DatabaseField
    private String dealId;
    @DatabaseField
    private String errrorMsg;
    /**
     * Stored as text, so amounts cannot be summed or ordered without parsing. Compared as Strings,
     * "100" sorts before "20".
     */
    @DatabaseField
    private String fineAmount;
    /**
     * A String flag, not a boolean. Any other value, including null for a row saved without it,
     * equals neither HAVE_HANDLE nor NOT_HANDLE.
     */
    @DatabaseField
    private String handled;
    /**
     * id = true makes this the table's primary key. A second row with the same id cannot be
     * created beside the first, while createOrUpdate replaces the existing row. The caller must
     * supply the value, because nothing here generates one.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String isOnSiteSingle;
    @DatabaseField
    private String needdays;
    @DatabaseField
    private String payCharge;
    @DatabaseField
    private String porint;
    @DatabaseField
    private String provinceId;
    @DatabaseField
    private String reference;
    @DatabaseField
    private String regulationId;
    @DatabaseField
    private String regulationName;
    @DatabaseField
    private String regulationSn;
    @DatabaseField
    private String specialCharge;
    /**
     * An ordinary column, separate from id and not part of the key.
     */
    @DatabaseField
    private String tempId;
    @DatabaseField
    private String violationRoad;
    @DatabaseField
    private String violationSn;
    /**
     * Kept exactly as received and never converted to a date, so any ordering by it is textual.
     */
    @DatabaseField
    private String violationTime;

    /**
     * These constants are static, so ORMLite does not persist them. They are Strings, not ints or
     * booleans, so compare them with equals. Writing HAVE_HANDLE.equals(value) also returns false
     * rather than throwing when value is null.
     */
    public static final String HAVE_HANDLE = "1";
    public static final String NOT_HANDLE = "0";


    public String getAuthority() {
        return authority;
    }

    public String getCarId() {
        return carId;
    }

    public String getCity() {
        return city;
    }

    public String getCityAreaId() {
        return cityAreaId;
    }
    public String getCityId() {
        return cityId;
    }

    public String getDealId() {
        return dealId;
    }

    public String getDealaddress() {
        return dealaddress;
    }

    public String getErrrorMsg() {
        return errrorMsg;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public String getHandled() {
        return handled;
    }

    public String getId() {
        return id;
    }

    public String getIsOnSiteSingle() {
        return isOnSiteSingle;
    }

    public String getNeeddays() {
        return needdays;
    }

    public String getPayCharge() {
        return payCharge;
    }

    public String getPorint() {
        return porint;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getReference() {
        return reference;
    }

    public String getRegulationId() {
        return regulationId;
    }

    public String getRegulationName() {
        return regulationName;
    }

    public String getRegulationSn() {
        return regulationSn;
    }

    public String getSpecialCharge() {
        return specialCharge;
    }

    public String getTempId() {
        return tempId;
    }

    public String getViolationRoad() {
        return violationRoad;
    }

    public String getViolationSn() {
        return violationSn;
    }

    public String getViolationTime() {
        return violationTime;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealaddress(String dealaddress) {
        this.dealaddress = dealaddress;
    }

    public void setErrrorMsg(String errrorMsg) {
        this.errrorMsg = errrorMsg;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOnSiteSingle(String isOnSiteSingle) {
        this.isOnSiteSingle = isOnSiteSingle;
    }

    /**
     * The parameter is named neeeddays but assigns the needdays field. ORMLite by default reads
     * and writes the field directly rather than through this setter.
     */
    public void setNeeddays(String neeeddays) {
        this.needdays = neeeddays;
    }

    public void setPayCharge(String payCharge) {
        this.payCharge = payCharge;
    }

    public void setPorint(String porint) {
        this.porint = porint;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }

    public void setRegulationName(String regulationName) {
        this.regulationName = regulationName;
    }

    public void setRegulationSn(String regulationSn) {
        this.regulationSn = regulationSn;
    }

    public void setSpecialCharge(String specialCharge) {
        this.specialCharge = specialCharge;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setViolationRoad(String violationRoad) {
        this.violationRoad = violationRoad;
    }

    public void setViolationSn(String violationSn) {
        this.violationSn = violationSn;
    }

    public void setViolationTime(String violationTime) {
        this.violationTime = violationTime;
    }
}
