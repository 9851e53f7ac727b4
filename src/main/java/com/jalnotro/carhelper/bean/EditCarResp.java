/*
 * Response to editing a car: the shared code and message plus the car's id.
 */
package com.jalnotro.carhelper.bean;

public class EditCarResp extends BaseResp {
    private String carId;

    public String getCarId() {
        return carId;
    }
}
