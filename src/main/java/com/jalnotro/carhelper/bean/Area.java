/*
 * Serializable area record whose fields are set once in the constructor and only read afterwards;
 * the type flag tells a city (0) from a province (1).
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;

/**
 * 省或市, type 0 为市, 1 为省
 */
public class Area implements Serializable {
    private String id;
    private String name;
    private int type;

    public Area(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
