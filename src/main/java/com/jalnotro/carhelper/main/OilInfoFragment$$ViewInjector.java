/*
 * Binds OilInfoFragment's oil container and four price text views by id through the Finder, which
 * requires every view to be present, and casts each view to its field's type. reset sets all five
 * fields back to null so the fragment stops holding the views.
 */
package com.jalnotro.carhelper.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class OilInfoFragment$$ViewInjector
{
	public static void inject(Finder finder, final com.jalnotro.carhelper.main.OilInfoFragment target, Object source)
	{
		View view = finder.findRequiredView(source, R.id.ll_oil, "field 'llOil'");
		target.llOil = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_oil_1, "field 'tv1'");
		target.tv1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_oil_2, "field 'tv2'");
		target.tv2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_oil_3, "field 'tv3'");
		target.tv3 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_oil_4, "field 'tv4'");
		target.tv4 = (TextView) view;
	}

	public static void reset(OilInfoFragment target)
	{
		target.llOil = null;
		target.tv1 = null;
		target.tv2 = null;
		target.tv3 = null;
		target.tv4 = null;
	}
}
