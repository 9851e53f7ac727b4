/*
 * Binds GuideActivity's viewPager field to the view with id vp, throwing with the field name if it
 * is missing, and sets it back to null in reset.
 */
package com.jalnotro.carhelper.login;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class GuideActivity$$ViewInjector
{
  public static void inject ( Finder finder, final GuideActivity target, Object source)
  {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
  }

  public static void reset(GuideActivity target)
  {
    target.viewPager = null;
  }
}
