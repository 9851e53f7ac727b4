/*
 * Holds a province and a city name, and returns each with administrative suffixes removed while
 * the setters store the raw names.
 */
package com.jalnotro.carhelper.bean;

public class LocatePC {
    String province;
    String city;

    public LocatePC(String p, String c) {
        province = p;
        city = c;
    }

    public String getCity() {
        return removeSuffix(city);
    }

    public String getProvince() {
        return removeSuffix(province);
    }

    public String removeSuffix(String name) {
        // Removes every match, not only a trailing one; for example, 广东省 gives 广东. A null name
        // throws NullPointerException.
        return name.replaceAll("省|市|区|县|镇|自治区|自治县|自治州", "");
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
