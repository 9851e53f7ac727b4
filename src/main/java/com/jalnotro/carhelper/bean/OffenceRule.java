/*
 * Carries one city's rule as a response bean: text fields for city name, prefix, owner and usable,
 * plus int fields engine and vin. Those ints can be compared against ALL and NO_NEED.
 */
package com.jalnotro.carhelper.bean;

public class OffenceRule extends BaseResp {
    private String cityName;
    private int engine;
    private String owner;
    private String prefix;
    private String usable;
    private int vin;
    /**
     * Both constants share the int type of engine and vin. An unset int field is 0, so a response
     * that omits engine or vin reads as equal to NO_NEED.
     */
    public static final int ALL = 99;
    public static final int NO_NEED = 0;

    public String getCityName() {
        return cityName;
    }

    public int getEngine() {
        return engine;
    }

    public String getOwner() {
        return owner;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUsable() {
        return usable;
    }

    public int getVin() {
        return vin;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public void setVin(int vin) {
        this.vin = vin;
    }
}
