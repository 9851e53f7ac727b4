/*
 * Response to adding a car: the shared code and message plus the new car's id.
 */
package com.jalnotro.carhelper.bean;

public class AddCarResp extends BaseResp {
    private String carId;

    public String getCarId() {
        return carId;
    }
}
