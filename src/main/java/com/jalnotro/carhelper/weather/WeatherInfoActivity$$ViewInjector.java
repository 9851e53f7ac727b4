/*
 * The Butter Knife binding for WeatherInfoActivity. inject looks up each view by id in the source
 * and assigns it, cast to its type, to the matching field of the activity. reset sets the same
 * eleven fields back to null. The quoted field name in each lookup is only used to describe a
 * missing view. The casts need the layout to hold views of those types under those ids.
 */
package com.jalnotro.carhelper.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.WeatherTab;

// Generated code from Butter Knife. Do not modify!
public class WeatherInfoActivity$$ViewInjector {
  /**
   * Must run after the content view is set; findRequiredView fails if an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalnotro.carhelper.weather.WeatherInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.tvTemperature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weather_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_wash, "field 'tvWash'");
    target.tvWash = (TextView) view;
    view = finder.findRequiredView(source, R.id.wt_one, "field 'wtOne'");
    target.wtOne = (WeatherTab) view;
    view = finder.findRequiredView(source, R.id.wt_two, "field 'wtTwo'");
    target.wtTwo = (WeatherTab) view;
    view = finder.findRequiredView(source, R.id.wt_three, "field 'wtThree'");
    target.wtThree = (WeatherTab) view;
    view = finder.findRequiredView(source, R.id.wt_four, "field 'wtFour'");
    target.wtFour = (WeatherTab) view;
    view = finder.findRequiredView(source, R.id.wt_five, "field 'wtFive'");
    target.wtFive = (WeatherTab) view;
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'iv_weather'");
    target.iv_weather = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (ImageView) view;
  }

  /**
   * Clears every field that inject sets, so the views can be released.
   */
  public static void reset(com.jalnotro.carhelper.weather.WeatherInfoActivity target) {
    target.tvTime = null;
    target.tvTemperature = null;
    target.tvStatus = null;
    target.tvWash = null;
    target.wtOne = null;
    target.wtTwo = null;
    target.wtThree = null;
    target.wtFour = null;
    target.wtFive = null;
    target.iv_weather = null;
    target.bg = null;
  }
}
