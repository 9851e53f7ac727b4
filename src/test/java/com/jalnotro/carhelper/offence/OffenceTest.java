/*
 * Opens a car's offence list after addCar has stored its summary. It checks the header counts, the
 * divider drawn between rows, and the detail screen reached by tapping a row. The offline test
 * opens the list once while the server answers, then again with the server host pointed at an
 * address where the test expects no server. The second opening must show the same rows from the
 * local store.
 */
package com.jalnotro.carhelper.offence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.myCar.CarTestBase;

import org.junit.Test;

/** A car's offence list with its summary header, an offence's detail, the list offline. */
public class OffenceTest extends CarTestBase {

    private static OffenceListActivity openList(CarOffenceInfo car) {
        OffenceListActivity list = open(OffenceListActivity.class, new Intent().putExtra("CarOffenceInfo", car));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_view);
        // The list loads asynchronously, and the test server's car has two offences, so two child
        // rows mean loading is done.
        await(() -> rows.getChildCount() == 2);
        return list;
    }

    @Test
    public void offenceListWithSummaryAndDetail() {
        OffenceListActivity list = openList(addCar(null));
        assertEquals("共2条违章，已处理1条", text(list, R.id.tv_total_count));
        assertEquals("罚款350元，扣6分", text(list, R.id.tv_will_pay));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list_view);
        View first = rows.getChildAt(0);
        assertEquals("未处理", text(first, R.id.tv_status));
        // the divider fills the gap left above the second row
        final RectF[] divider = new RectF[1];
        // A Canvas subclass records the rectangle passed to drawRect, so the divider's bounds can
        // be compared with the row positions.
        rows.getItemDecorationAt(0).onDrawOver(new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                divider[0] = new RectF(rect);
            }
        }, rows, new RecyclerView.State());
        // The top of the divider must meet the bottom of the first row, and its bottom the top of
        // the second row, leaving no gap.
        assertEquals(first.getBottom(), (int) divider[0].top);
        assertEquals(rows.getChildAt(1).getTop(), (int) divider[0].bottom);
        // The tap lands 10 px inside the first row's top-left corner, with down and up events 50
        // ms apart, so the RecyclerView sees a click and not a drag.
        float x = first.getX() + 10, y = first.getY() + 10;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        OffenceDetailActivity detail = open(OffenceDetailActivity.class, started(OffenceDetailActivity.class));
        String shown = text(detail, R.id.tv_detail);
        // Each part must appear somewhere in the single detail text; the status 未处理 matches the
        // first row's badge.
        for (String part : new String[]{"2024-03-02 08:15:00", "文三路与学院路交叉口", "驾驶机动车违反道路交通信号灯通行",
                "罚款：200元", "扣分：6分", "杭州市公安局交通警察支队", "未处理"}) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void offenceListOfflineFromLocalStore() {
        CarOffenceInfo car = addCar(null);
        // The first opening saves the fetched offences locally for the offline opening that
        // follows.
        openList(car); // stores the offences
        System.setProperty("carhelper.server.host", "http://127.0.0.1:1/");
        OffenceListActivity offline = openList(car);
        assertTrue(shows(offline, "文三路与学院路交叉口"));
    }
}
