/*
 * Binds MyCarFragment's two annotated view fields from an inflated view. inject looks up each view
 * by id through the Finder, which requires the view to exist, and casts it to the field's type.
 * reset sets both fields back to null.
 */
package com.jalnotro.carhelper.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class MyCarFragment$$ViewInjector
{
	public static void inject(Finder finder, final com.jalnotro.carhelper.main.MyCarFragment target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.ll_vp_container, "field 'llVpContainer'");
		target.llVpContainer = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.vp_weather_oil, "field 'vpWeatherOil'");
		target.vpWeatherOil = (ViewPager) view;
	}

	public static void reset(MyCarFragment target)
	{
		target.llVpContainer = null;
		target.vpWeatherOil = null;
	}
}
