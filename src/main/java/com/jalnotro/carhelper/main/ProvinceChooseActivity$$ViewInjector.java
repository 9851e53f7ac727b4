/*
 * Binds ProvinceChooseActivity's list and selected-city layout to their views by id, and sets them
 * back to null on reset.
 */
package com.jalnotro.carhelper.main;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.AutoResizeLayout;
import com.jalnotro.carhelper.view.PinnedSectionListView;

public class ProvinceChooseActivity$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.main.ProvinceChooseActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the source
    // view, so both ids must be in the layout.
    view = finder.findRequiredView(source, R.id.lv_province, "field 'listView'");
    target.listView = (PinnedSectionListView) view;
    view = finder.findRequiredView(source, R.id.arl_choose_city, "field 'chooseCityLayout'");
    target.chooseCityLayout = (AutoResizeLayout) view;
  }

  public static void reset(com.jalnotro.carhelper.main.ProvinceChooseActivity target) {
    target.listView = null;
    target.chooseCityLayout = null;
  }
}
