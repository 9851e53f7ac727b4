/*
 * Binds NormalLoginFragment's login-name field, password field and login button by resource id
 * through a ButterKnife Finder, casting each found view to the field's type. reset nulls the same
 * three fields, after which the fragment's text-restoring and listener code has no views to act
 * on.
 */
package com.jalnotro.carhelper.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class NormalLoginFragment$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.login.NormalLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
    target.etLoginName = (EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.password, "field 'etPsw'");
    target.etPsw = (EditTextWithClearBtn) view;
    view = finder.findRequiredView(source, R.id.login, "field 'btnLogin'");
    target.btnLogin = (Button) view;
  }

  public static void reset(com.jalnotro.carhelper.login.NormalLoginFragment target) {
    target.etLoginName = null;
    target.etPsw = null;
    target.btnLogin = null;
  }
}
