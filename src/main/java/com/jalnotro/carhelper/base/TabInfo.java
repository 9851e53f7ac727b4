/*
 * Holds one tab for FragmentSwitcher: its fragment tag, class and arguments, plus the fragment
 * once it has been created or found.
 */
package com.jalnotro.carhelper.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {

    final String tag;
    final Class<?> clazz;
    final Bundle args;
    Fragment fragment;

    TabInfo(String tag, Class<?> clss, Bundle args) {
        this.tag = tag;
        clazz = clss;
        this.args = args;
    }
}
