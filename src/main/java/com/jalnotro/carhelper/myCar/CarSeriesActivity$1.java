/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalnotro.carhelper.myCar;

class CarSeriesActivity$1 {
}
