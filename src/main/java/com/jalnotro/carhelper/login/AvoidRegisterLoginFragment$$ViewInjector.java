/*
 * Binds the six widget fields of AvoidRegisterLoginFragment to views found under a source by
 * resource id, and sets them back to null in reset; ButterKnife.inject locates this class by its
 * name.
 */
package com.jalnotro.carhelper.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class AvoidRegisterLoginFragment$$ViewInjector
{
  /**
   * Every lookup is required, so a missing id makes findRequiredView throw, and the quoted field
   * name says which binding failed; a cast fails if the layout has a different widget type under
   * that id.
   */
  public static void inject ( Finder finder, final AvoidRegisterLoginFragment target, Object source)
  {
    target.etLoginName = (EditTextWithClearBtn) finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etDynameicCode = (EditText) finder.findRequiredView(source, R.id.et_dynamic_code, "field 'etDynameicCode'");
    target.btnDynamicCode = (Button) finder.findRequiredView(source, R.id.btn_dynamic_code, "field 'btnDynamicCode'");
    target.btnLogin = (Button) finder.findRequiredView(source, R.id.login, "field 'btnLogin'");
    target.tv_setColor = (TextView) finder.findRequiredView(source, R.id.tv_setColor, "field 'tv_setColor'");
    target.tv_voice_code = (TextView) finder.findRequiredView(source, R.id.tv_voice_code, "field 'tv_voice_code'");
  }

  public static void reset(AvoidRegisterLoginFragment target)
  {
    target.etLoginName = null;
    target.etDynameicCode = null;
    target.btnDynamicCode = null;
    target.btnLogin = null;
    target.tv_setColor = null;
    target.tv_voice_code = null;
  }
}
