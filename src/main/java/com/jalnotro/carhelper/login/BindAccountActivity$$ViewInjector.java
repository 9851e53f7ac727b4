/*
 * Binds the six widget fields of BindAccountActivity to views found under a source by resource id,
 * and sets them back to null in reset; ButterKnife.inject locates this class by its name.
 */
package com.jalnotro.carhelper.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class BindAccountActivity$$ViewInjector
{
  /**
   * Every lookup is required, so a missing id makes findRequiredView throw, and the quoted field
   * name says which binding failed; a cast fails if the layout has a different widget type under
   * that id.
   */
  public static void inject ( Finder finder, final BindAccountActivity target, Object source)
  {
    target.etDynameicCode = (EditText) finder.findRequiredView(source, R.id.et_dynamic_code, "field 'etDynameicCode'");
    target.btnDynamicCode = (Button) finder.findRequiredView(source, R.id.btn_dynamic_code, "field 'btnDynamicCode'");
    target.etPhone = (EditTextWithClearBtn) finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhone'");
    target.btnNext = (Button) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.tv_setColor = (TextView) finder.findRequiredView(source, R.id.tv_setColor, "field 'tv_setColor'");
    target.tv_voice_code = (TextView) finder.findRequiredView(source, R.id.tv_voice_code, "field 'tv_voice_code'");
  }

  public static void reset(BindAccountActivity target)
  {
    target.etDynameicCode = null;
    target.btnDynamicCode = null;
    target.etPhone = null;
    target.btnNext = null;
    target.tv_setColor = null;
    target.tv_voice_code = null;
  }
}
