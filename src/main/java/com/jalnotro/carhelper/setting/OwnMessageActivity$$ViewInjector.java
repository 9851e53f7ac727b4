/*
 * Binds the single ListView lv_own_message_list of OwnMessageActivity by id for ButterKnife, and
 * nulls it again in reset.
 */
package com.jalnotro.carhelper.setting;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class OwnMessageActivity$$ViewInjector {
  public static void inject(Finder finder, final com.jalnotro.carhelper.setting.OwnMessageActivity target, Object source) {
    // Throws if the id is missing from source.
    target.lv_own_message_list = (ListView) finder.findRequiredView(source, R.id.lv_own_message_list, "field 'lv_own_message_list'");
  }

  public static void reset(com.jalnotro.carhelper.setting.OwnMessageActivity target) {
    target.lv_own_message_list = null;
  }
}
