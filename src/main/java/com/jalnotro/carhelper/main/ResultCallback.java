package com.jalnotro.carhelper.main;

/**
 * Receives a code (0: the result is a title) together with a result string.
 */
public interface ResultCallback {
	void onResult(int code, String result);
}
