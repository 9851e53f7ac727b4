/*
 * Binds WeatherInfoFragment's weather row, two text fields and icon to their views by id, and sets
 * them back to null on reset. The fragment injects with the view it inflates.
 */
package com.jalnotro.carhelper.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class WeatherInfoFragment$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.main.WeatherInfoFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing. llWeather stays a
    // plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.ll_weather, "field 'llWeather'");
    target.llWeather = view;
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemperature'");
    target.tvTemperature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weather_status, "field 'tvWeatherStatus'");
    target.tvWeatherStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_weather, "field 'icon_weather'");
    target.icon_weather = (ImageView) view;
  }

  public static void reset(com.jalnotro.carhelper.main.WeatherInfoFragment target) {
    target.llWeather = null;
    target.tvTemperature = null;
    target.tvWeatherStatus = null;
    target.icon_weather = null;
  }
}
