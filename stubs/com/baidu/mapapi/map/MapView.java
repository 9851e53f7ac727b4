// Stand-in for the Baidu map SDK's MapView: a plain renderer with no map tiles. It draws the
// markers of its BaiduMap with their icons around the centre (a blue dot; about 1 km per 100 px).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8F0E0);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.BLUE);
        canvas.drawCircle(cx, cy, 10f, paint);
        if (map.center == null) {
            return;
        }
        for (MarkerOptions marker : map.markers) {
            int x = (int) (cx + (marker.position.longitude - map.center.longitude) * 9600);
            int y = (int) (cy - (marker.position.latitude - map.center.latitude) * 11100);
            Drawable icon = getResources().getDrawable(marker.icon.resourceId);
            icon.setBounds(x - 16, y - 32, x + 16, y);
            icon.draw(canvas);
        }
    }
}
