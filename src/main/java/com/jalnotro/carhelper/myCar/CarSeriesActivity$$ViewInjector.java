/*
 * Binds CarSeriesActivity's listView to the R.id.list_view view found through the Finder, which
 * fails if that view is absent; reset sets the field back to null.
 */
package com.jalnotro.carhelper.myCar;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class CarSeriesActivity$$ViewInjector {
  public static void inject(Finder finder, final CarSeriesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(CarSeriesActivity target) {
    target.listView = null;
  }
}
