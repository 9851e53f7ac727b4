/*
 * City entry built on Area, passing 0 as Area's third argument, and linked to its parent area by
 * ID. toString returns the name, so adapters that call toString display the city name.
 */
package com.jalnotro.carhelper.bean;

public class CityInfo extends Area {
    private String parentID;        // Area的父ID
    private String parentName;      // Area的父名字

    public CityInfo(String ID, String name, String parentID) {
        super(ID, name, 0);
        this.parentID = parentID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    /**
     * The constructor never sets parentName, so it stays null until this setter runs.
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public String toString() {
        return getName();
    }
}
