/*
 * Binds the view fields of OffenceListActivity. inject looks up each id in source through the
 * ButterKnife Finder and casts the result to the field's type. reset sets the same six fields back
 * to null. The string passed with each lookup names the field in the error that is reported when
 * the view is absent.
 */
package com.jalnotro.carhelper.offence;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalnotro.carhelper.R;

public class OffenceListActivity$$ViewInjector {
  public static void inject(Finder finder, final OffenceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics'");
    target.llStatistics = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
    target.tvTotalCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_will_pay, "field 'tvWillPay'");
    target.tvWillPay = (TextView) view;
    // This is a platform id, so the layout must give the empty-state LinearLayout
    // android:id="@android:id/empty".
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = (Button) view;
  }

  /**
   * After this, any access to these fields before another inject meets null.
   */
  public static void reset(OffenceListActivity target) {
    target.listView = null;
    target.llStatistics = null;
    target.tvTotalCount = null;
    target.tvWillPay = null;
    target.empty = null;
    target.btn_back = null;
  }
}
