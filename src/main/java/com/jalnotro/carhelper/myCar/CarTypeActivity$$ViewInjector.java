/*
 * Binds CarTypeActivity's three views, the pinned-section list, the side bar and the section text,
 * by looking each one up through the Finder and casting it. A missing view makes findRequiredView
 * fail. reset sets all three fields back to null.
 */
package com.jalnotro.carhelper.myCar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.PinnedSectionListView;
import com.jalnotro.carhelper.view.SideBar;

public class CarTypeActivity$$ViewInjector {
  public static void inject(Finder finder, final CarTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (PinnedSectionListView) view;
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = (SideBar) view;
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = (TextView) view;
  }

  public static void reset(CarTypeActivity target) {
    target.listView = null;
    target.sideBar = null;
    target.tvSection = null;
  }
}
