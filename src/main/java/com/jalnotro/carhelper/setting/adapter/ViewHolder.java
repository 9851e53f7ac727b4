/*
 * Caches the two text views of one message row, kept in the row's tag.
 */
package com.jalnotro.carhelper.setting.adapter;

import android.widget.TextView;

class ViewHolder {
    TextView contentView;
    TextView timeView;
}
