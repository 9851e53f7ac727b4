/*
 * Wraps a response's CarInfo list. The field is public, so code may read or replace it without
 * using the accessors.
 */
package com.jalnotro.carhelper.bean;

import java.util.ArrayList;

public class QueryCarInfoListResp extends BaseResp {

    public ArrayList<CarInfo> carInfosList;

    public ArrayList<CarInfo> getCarInfosList() {
        return carInfosList;
    }

    public void setCarInfosList(ArrayList<CarInfo> carInfosList) {
        this.carInfosList = carInfosList;
    }
}
