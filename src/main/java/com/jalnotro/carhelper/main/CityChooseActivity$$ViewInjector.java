/*
 * Binds CityChooseActivity's city list and chosen-city layout by id through the ButterKnife
 * finder, which fails naming the field when a view is missing; reset sets both fields back to
 * null.
 */
package com.jalnotro.carhelper.main;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.AutoResizeLayout;
import com.jalnotro.carhelper.view.PinnedSectionListView;

public class CityChooseActivity$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.main.CityChooseActivity target, Object source) {
    target.listView = (PinnedSectionListView) finder.findRequiredView(source, R.id.lv_province, "field 'listView'");
    target.chooseCityLayout = (AutoResizeLayout) finder.findRequiredView(source, R.id.arl_choose_city, "field 'chooseCityLayout'");
  }

  public static void reset(com.jalnotro.carhelper.main.CityChooseActivity target) {
    target.listView = null;
    target.chooseCityLayout = null;
  }
}
