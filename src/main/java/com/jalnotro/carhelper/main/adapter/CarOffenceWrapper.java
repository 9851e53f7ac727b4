/*
 * Serializable holder for one car offence; a null offence marks the empty page that
 * CarItemPagerAdapter appends.
 */
package com.jalnotro.carhelper.main.adapter;

import com.jalnotro.carhelper.bean.CarOffenceInfo;

import java.io.Serializable;

public class CarOffenceWrapper implements Serializable {
    private CarOffenceInfo info;

    public CarOffenceWrapper(CarOffenceInfo info) {
        this.info = info;
    }

    public CarOffenceInfo getInfo() {
        return info;
    }
}
