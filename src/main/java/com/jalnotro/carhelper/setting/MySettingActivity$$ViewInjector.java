/*
 * Copies twelve views of MySettingActivity's layout into its fields by id for ButterKnife: the
 * logout button, five LinearLayout rows, and six TextViews, a _bind and a _nick view for each of
 * wb, wx and qq. reset sets each field back to null.
 */
package com.jalnotro.carhelper.setting;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class MySettingActivity$$ViewInjector {
  /**
   * Every lookup throws if its id is missing from source, so the layout must hold all twelve ids
   * before inject runs; the string names the field in that error.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.setting.MySettingActivity target, Object source) {
    target.btnLogout = (Button) finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.ll_wb = (LinearLayout) finder.findRequiredView(source, R.id.ll_wb, "field 'll_wb'");
    target.ll_wx = (LinearLayout) finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.ll_qq = (LinearLayout) finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.llEditPsw = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_psw, "field 'llEditPsw'");
    target.llSetPsw = (LinearLayout) finder.findRequiredView(source, R.id.ll_set_psw, "field 'llSetPsw'");
    target.tv_qq_bind = (TextView) finder.findRequiredView(source, R.id.tv_qq_bind, "field 'tv_qq_bind'");
    target.tv_wx_bind = (TextView) finder.findRequiredView(source, R.id.tv_wx_bind, "field 'tv_wx_bind'");
    target.tv_wb_bind = (TextView) finder.findRequiredView(source, R.id.tv_wb_bind, "field 'tv_wb_bind'");
    target.tv_nick_wb = (TextView) finder.findRequiredView(source, R.id.tv_nick_wb, "field 'tv_nick_wb'");
    target.tv_nick_wx = (TextView) finder.findRequiredView(source, R.id.tv_nick_wx, "field 'tv_nick_wx'");
    target.tv_nick_qq = (TextView) finder.findRequiredView(source, R.id.tv_nick_qq, "field 'tv_nick_qq'");
  }

  /**
   * With these references dropped the activity no longer holds its views; the fields must not be
   * used again until the next inject.
   */
  public static void reset(com.jalnotro.carhelper.setting.MySettingActivity target) {
    target.btnLogout = null;
    target.ll_wb = null;
    target.ll_wx = null;
    target.ll_qq = null;
    target.llEditPsw = null;
    target.llSetPsw = null;
    target.tv_qq_bind = null;
    target.tv_wx_bind = null;
    target.tv_wb_bind = null;
    target.tv_nick_wb = null;
    target.tv_nick_wx = null;
    target.tv_nick_qq = null;
  }
}
