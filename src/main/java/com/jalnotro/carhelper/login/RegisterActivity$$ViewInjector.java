/*
 * Binds RegisterActivity's eight view fields by resource id through a ButterKnife Finder. These
 * are the name, password and confirmation inputs, the code input, the two buttons and the two text
 * views. inject casts each found view to the field's declared type, so each id in
 * activity_register must refer to a compatible widget. reset nulls the same eight fields.
 */
package com.jalnotro.carhelper.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class RegisterActivity$$ViewInjector {
  /**
   * RegisterActivity calls this through ButterKnife.inject(this) after setContentView, so source
   * is the activity itself and lookups search its inflated layout.
   */
  public static void inject(Finder finder, final com.jalnotro.carhelper.login.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'etName'");
    target.etName = (EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.et_register_psw, "field 'etPsw'");
    target.etPsw = (EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.et_register_psw_confirm, "field 'etPswConfirm'");
    target.etPswConfirm = (EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.et_dynamic_code, "field 'etDynameicCode'");
    target.etDynameicCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_dynamic_code, "field 'btnDynamicCode'");
    target.btnDynamicCode = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_setColor, "field 'tv_setColor'");
    target.tv_setColor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_voice_code, "field 'tv_voice_code'");
    target.tv_voice_code = (TextView) view;
  }

  /**
   * Clears every reference inject set. The countdown handler in RegisterActivity was built with
   * btnDynamicCode and keeps its own reference regardless.
   */
  public static void reset(com.jalnotro.carhelper.login.RegisterActivity target) {
    target.etName = null;
    target.etPsw = null;
    target.etPswConfirm = null;
    target.etDynameicCode = null;
    target.btnDynamicCode = null;
    target.btnConfirm = null;
    target.tv_setColor = null;
    target.tv_voice_code = null;
  }
}
