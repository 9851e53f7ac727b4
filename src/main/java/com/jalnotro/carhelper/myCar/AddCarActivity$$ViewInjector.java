/*
 * Binds the views of an AddCarActivity layout onto that activity's view fields, and later clears
 * them. inject looks up each id through the Finder in the given source, casts the view to the
 * field's declared type and stores it on target. reset nulls the same fifteen fields, so the two
 * methods must list matching fields.
 */
package com.jalnotro.carhelper.myCar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

// Generated code from Butter Knife. Do not modify!
public class AddCarActivity$$ViewInjector {
  /**
   * Each cast must match the widget class the layout declares for that id, or this line throws
   * ClassCastException. findRequiredView puts the quoted field description in its error when an id
   * is absent.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.myCar.AddCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'etCarNum'");
    target.etCarNum = (com.jalnotro.carhelper.view.EditTextWithClearBtnEx) view;
    view = finder.findRequiredView(source, R.id.et_num_type, "field 'etNumType'");
    target.etNumType = (com.jalnotro.carhelper.view.EditTextWithClearBtnEx) view;
    view = finder.findRequiredView(source, R.id.iv_tip1, "field 'ivTip1'");
    target.ivTip1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tip2, "field 'ivTip2'");
    target.ivTip2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_car_type_choose, "field 'etCarType'");
    target.etCarType = (com.jalnotro.carhelper.view.EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.ll_car_type, "field 'llCarType'");
    target.llCarType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_query_city, "field 'llQueryCity'");
    target.llQueryCity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_choosed_city, "field 'tvChoosedCity'");
    target.tvChoosedCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.et_engine, "field 'etEngine'");
    target.etEngine = (com.jalnotro.carhelper.view.EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.et_frame, "field 'etFrame'");
    target.etFrame = (com.jalnotro.carhelper.view.EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (com.jalnotro.carhelper.view.EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.ll_engine, "field 'llEngine'");
    target.llEngine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_frame, "field 'llFrame'");
    target.llFrame = (LinearLayout) view;
    // viewNone is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_none, "field 'viewNone'");
    target.viewNone = view;
  }

  /**
   * Drops every view reference that inject set, so the activity no longer holds the old views. A
   * field added to inject needs a matching null here.
   */
  public static void reset(com.jalnotro.carhelper.myCar.AddCarActivity target) {
    target.etCarNum = null;
    target.etNumType = null;
    target.ivTip1 = null;
    target.ivTip2 = null;
    target.etCarType = null;
    target.llCarType = null;
    target.llQueryCity = null;
    target.tvChoosedCity = null;
    target.btnConfirm = null;
    target.etEngine = null;
    target.etFrame = null;
    target.etRemark = null;
    target.llEngine = null;
    target.llFrame = null;
    target.viewNone = null;
  }
}
