/*
 * Callback that RecyclerItemClickListener calls with the tapped child view and its adapter
 * position.
 */
package com.jalnotro.carhelper.offence;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
