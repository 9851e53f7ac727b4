package com.jalnotro.carhelper.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.s;

import java.util.HashMap;

public class FragmentSwitcher {

    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private final j activity;
    private final int containerId;
    TabInfo currentTab;

    public FragmentSwitcher(j activity, int fragmentContainerId) {
        this.activity = activity;
        containerId = fragmentContainerId;
    }

    public Fragment getCurrentFragment() {
        return currentTab != null ? currentTab.fragment : null;
    }

    public void switchTo(int tabId) {
        TabInfo newTab = tabs.get(String.valueOf(tabId));
        if (currentTab != newTab) {
            s ft = activity.f().a();
            if (currentTab != null) {
                if (currentTab.fragment != null) {
                    ft.d(currentTab.fragment);
                }
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(activity,
                            newTab.clazz.getName(), newTab.args);
                    ft.a(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.e(newTab.fragment);
                }
            }

            currentTab = newTab;
            ft.b();
            activity.f().b();
        } else if (newTab != null && newTab.fragment != null) {
            s ft = activity.f().a();
            ft.e(newTab.fragment);
            currentTab = newTab;
            ft.b();
            activity.f().b();
        }
    }

    public void addTab(int tabId, Class<?> clss, Bundle args) {
        String tag = String.valueOf(tabId);
        TabInfo info = new TabInfo(tag, clss, args);
        info.fragment = activity.f().a(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            s ft = activity.f().a();
            ft.d(info.fragment);
            ft.a();
        }
        tabs.put(tag, info);
    }
}
