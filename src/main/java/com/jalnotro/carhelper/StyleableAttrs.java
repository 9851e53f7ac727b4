package com.jalnotro.carhelper;

/**
 * The attribute arrays of the custom views (res/values/attrs.xml). Index order per array:
 * ItemLayout 0 key text, 1 value text, 2 value color, 3 key color, 4 key width;
 * SimpleTab 0 text, 1 top drawable, 2 text size, 3 text color; WeatherTab 0 top text, 1 bottom text.
 */
public final class StyleableAttrs {
    public static final int[] ItemLayout = R.styleable.ItemLayout;
    public static final int[] SimpleTab = R.styleable.SimpleTab;
    public static final int[] WeatherTab = R.styleable.WeatherTab;
}
