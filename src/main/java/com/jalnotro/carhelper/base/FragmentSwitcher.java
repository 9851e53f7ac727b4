/*
 * Shows one fragment at a time in a container, switching between tabs registered by integer id.
 * addTab records a tab and detaches any attached fragment the fragment manager already holds under
 * that id's tag, such as one restored after recreation. switchTo detaches the current fragment and
 * either attaches the new tab's fragment or creates it on first use, all in one transaction that
 * is executed at once. Tabs must be added before switching to them.
 */
package com.jalnotro.carhelper.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

public class FragmentSwitcher {

    /**
     * Keyed by the tab id as a string, which is also the fragment's tag.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private final FragmentActivity activity;
    private final int containerId;
    TabInfo currentTab;

    public FragmentSwitcher(FragmentActivity activity, int fragmentContainerId) {
        this.activity = activity;
        containerId = fragmentContainerId;
    }

    public Fragment getCurrentFragment() {
        return currentTab != null ? currentTab.fragment : null;
    }

    public void switchTo(int tabId) {
        // An unknown id yields null. The current fragment is then detached, nothing is shown, and
        // currentTab becomes null.
        TabInfo newTab = tabs.get(String.valueOf(tabId));
        if (currentTab != newTab) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            if (currentTab != null) {
                if (currentTab.fragment != null) {
                    ft.detach(currentTab.fragment);
                }
            }
            if (newTab != null) {
                // The first visit creates the fragment from its class and arguments and adds it
                // under its tag. Later visits only reattach it, keeping the same instance.
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(activity,
                            newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }

            currentTab = newTab;
            ft.commitAllowingStateLoss();
            // Executes the commit at once, so the fragment state is up to date when switchTo
            // returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        } else if (newTab != null && newTab.fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.attach(newTab.fragment);
            currentTab = newTab;
            ft.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void addTab(int tabId, Class<?> clss, Bundle args) {
        String tag = String.valueOf(tabId);
        TabInfo info = new TabInfo(tag, clss, args);
        // Reuses a fragment the fragment manager restored, so a second instance is not created on
        // top of it.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A restored fragment that is still attached is detached, so only the tab chosen through
        // switchTo shows. Plain commit is used here, so this must run before state is saved.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }
        // Adding the same id again replaces the earlier entry.
        tabs.put(tag, info);
    }
}
