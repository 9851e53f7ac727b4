/*
 * Callback for a tap on the relocate label of a located-city row.
 */
package com.jalnotro.carhelper.main.adapter;

public interface RelocateListener {
	void onRelocate();
}
