/*
 * Copies ten TextViews from the layout into OilInfoActivity's fields by id for ButterKnife,
 * tv_oil0 to tv_oil95 with their _price views plus the time and weekday, and reset sets the same
 * ten fields back to null.
 */
package com.jalnotro.carhelper.oil;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class OilInfoActivity$$ViewInjector {
  /**
   * source is the root to search, the activity or a view; its layout must already be in place,
   * because findRequiredView throws when an id is missing and names the field from the last
   * argument.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.oil.OilInfoActivity target, Object source) {
    target.tv_time = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_day_of_week = (TextView) finder.findRequiredView(source, R.id.tv_day_of_week, "field 'tv_day_of_week'");
    target.tv_oil0 = (TextView) finder.findRequiredView(source, R.id.tv_oil0, "field 'tv_oil0'");
    target.tv_oil90 = (TextView) finder.findRequiredView(source, R.id.tv_oil90, "field 'tv_oil90'");
    target.tv_oil92 = (TextView) finder.findRequiredView(source, R.id.tv_oil92, "field 'tv_oil92'");
    target.tv_oil95 = (TextView) finder.findRequiredView(source, R.id.tv_oil95, "field 'tv_oil95'");
    target.tv_oil0_price = (TextView) finder.findRequiredView(source, R.id.tv_oil0_price, "field 'tv_oil0_price'");
    target.tv_oil90_price = (TextView) finder.findRequiredView(source, R.id.tv_oil90_price, "field 'tv_oil90_price'");
    target.tv_oil92_price = (TextView) finder.findRequiredView(source, R.id.tv_oil92_price, "field 'tv_oil92_price'");
    target.tv_oil95_price = (TextView) finder.findRequiredView(source, R.id.tv_oil95_price, "field 'tv_oil95_price'");
  }

  /**
   * After reset the activity holds no view references, so these fields may only be used before it
   * or after another inject.
   */
  public static void reset(com.jalnotro.carhelper.oil.OilInfoActivity target) {
    target.tv_time = null;
    target.tv_day_of_week = null;
    target.tv_oil0 = null;
    target.tv_oil90 = null;
    target.tv_oil92 = null;
    target.tv_oil95 = null;
    target.tv_oil0_price = null;
    target.tv_oil90_price = null;
    target.tv_oil92_price = null;
    target.tv_oil95_price = null;
  }
}
