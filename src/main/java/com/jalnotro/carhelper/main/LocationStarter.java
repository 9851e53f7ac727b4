package com.jalnotro.carhelper.main;

/**
 * Called after a car has been deleted, so the car pages can be reloaded.
 */
public interface LocationStarter {
    public void onCarDeleted();
}
