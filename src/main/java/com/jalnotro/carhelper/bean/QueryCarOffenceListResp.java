/*
 * Wraps a response's list of CarOffenceInfo entries. The list is null until setCarOffencesInfoList
 * runs and is stored by reference.
 */
package com.jalnotro.carhelper.bean;

import java.util.ArrayList;

public class QueryCarOffenceListResp extends BaseResp {
    private ArrayList<CarOffenceInfo> carOffencesInfoList;

    public ArrayList<CarOffenceInfo> getCarOffencesInfoList() {
        return carOffencesInfoList;
    }

    public void setCarOffencesInfoList(ArrayList<CarOffenceInfo> carOffencesInfoList) {
        this.carOffencesInfoList = carOffencesInfoList;
    }


}
