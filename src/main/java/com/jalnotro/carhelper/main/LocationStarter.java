package com.jalnotro.carhelper.main;

/**
 * One-method callback for whatever can begin a location request.
 */
public interface LocationStarter {
    public void startLocation();
}
