/*
 * Formats meters as whole meters below 1000, otherwise as truncated whole kilometers; for example,
 * 1999.5 gives "1KM".
 */
package com.jalnotro.carhelper.util;

public class DistanceUtil {

	public static String formatDistance(double meters) {
		int intMeter = (int) meters;
		return meters < 1000 ? intMeter + "M" : (intMeter / 1000) + "KM";
	}
}
