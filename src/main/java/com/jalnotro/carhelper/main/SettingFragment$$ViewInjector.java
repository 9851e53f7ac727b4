/*
 * Binds SettingFragment's eight view fields to their layout views by id on inject, and sets every
 * one back to null on reset. The fragment calls inject from onCreateView, with its inflated view
 * as the source.
 */
package com.jalnotro.carhelper.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class SettingFragment$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.main.SettingFragment target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the source
    // view, so the layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.ll_my_setting, "field 'llMySetting'");
    target.llMySetting = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_my_message, "field 'll_my_message'");
    target.ll_my_message = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_advice, "field 'll_advice'");
    target.ll_advice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about'");
    target.ll_about = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'll_check_update'");
    target.ll_check_update = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tv_my_phone'");
    target.tv_my_phone = (TextView) view;
    // The divider and the line are kept as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.my_setting_divider, "field 'mySettingDivider'");
    target.mySettingDivider = view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
  }

  public static void reset(com.jalnotro.carhelper.main.SettingFragment target) {
    target.llMySetting = null;
    target.ll_my_message = null;
    target.ll_advice = null;
    target.ll_about = null;
    target.ll_check_update = null;
    target.tv_my_phone = null;
    target.mySettingDivider = null;
    target.view_line = null;
  }
}
