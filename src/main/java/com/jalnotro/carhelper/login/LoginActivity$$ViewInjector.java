/*
 * Binds LoginActivity's seven view fields to views looked up by resource id through a ButterKnife
 * Finder, and clears them again. inject looks up each id in source and casts the result to the
 * field's declared type, so a layout whose id belongs to a different widget class fails at the
 * cast. reset nulls exactly the fields inject sets.
 */
package com.jalnotro.carhelper.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.WechatTab;

public class LoginActivity$$ViewInjector {
  /**
   * source is the object searched for views; LoginActivity passes itself through
   * ButterKnife.inject(this) after setContentView, so every id must exist in activity_login.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.login.LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx'");
    target.ivWx = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_wb, "field 'ivWb'");
    target.ivWb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQQ'");
    target.ivQQ = (ImageView) view;
    view = finder.findRequiredView(source, R.id.register, "field 'tvRegister'");
    target.tvRegister = (TextView) view;
    view = finder.findRequiredView(source, R.id.psw_forget, "field 'tvPswForget'");
    target.tvPswForget = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (WechatTab) view;
  }

  /**
   * After this the activity holds no references to these views, and any later listener setup in
   * LoginActivity would dereference null.
   */
  public static void reset(com.jalnotro.carhelper.login.LoginActivity target) {
    target.ivWx = null;
    target.ivWb = null;
    target.ivQQ = null;
    target.tvRegister = null;
    target.tvPswForget = null;
    target.flContainer = null;
    target.tabs = null;
  }
}
