package com.jalnotro.carhelper.main;

/**
 * Receives an error code together with a result string.
 */
public interface ResultCallback {
	void onResult(int errorCode, String result);
}
