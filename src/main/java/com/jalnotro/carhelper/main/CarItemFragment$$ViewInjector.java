/*
 * Binds the seven view fields of CarItemFragment to views found by id in the given source, and
 * clears them again. inject looks each id up through the ButterKnife finder, which fails with the
 * quoted field description when a required view is missing. reset sets the same fields back to
 * null, so both methods must name the same fields.
 */
package com.jalnotro.carhelper.main;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotro.carhelper.R;

public class CarItemFragment$$ViewInjector {
  /**
   * CarItemFragment calls this through ButterKnife.inject(this, root) in onCreateView, with the
   * inflated root as the source.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.main.CarItemFragment target, Object source) {
    target.ivAddCar = (ImageView) finder.findRequiredView(source, R.id.iv_add_car, "field 'ivAddCar'");
    target.tvAddCar = (TextView) finder.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar'");
    target.tvNoHandler = (TextView) finder.findRequiredView(source, R.id.tv_no_handle, "field 'tvNoHandler'");
    target.tvOffenceDetail = (TextView) finder.findRequiredView(source, R.id.tv_offence_detail, "field 'tvOffenceDetail'");
    target.simpleDraweeView = (SimpleDraweeView) finder.findRequiredView(source, R.id.iv_car, "field 'simpleDraweeView'");
    target.ivEdit = (ImageView) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
  }

  public static void reset(com.jalnotro.carhelper.main.CarItemFragment target) {
    target.ivAddCar = null;
    target.tvAddCar = null;
    target.tvNoHandler = null;
    target.tvOffenceDetail = null;
    target.simpleDraweeView = null;
    target.ivEdit = null;
    target.llTop = null;
  }
}
