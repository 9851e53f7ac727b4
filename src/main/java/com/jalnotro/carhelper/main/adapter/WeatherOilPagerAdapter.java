/*
 * Alternates weather and oil info pages across 200 positions, building each page from whichever
 * data was last set. isReady reports whether both pieces of data are present.
 */
package com.jalnotro.carhelper.main.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.main.OilInfoFragment;
import com.jalnotro.carhelper.main.WeatherInfoFragment;

public class WeatherOilPagerAdapter extends FragmentStatePagerAdapter {

    private NewWeaterInfoResp weather;

    private OilInfoResp oil;

    public WeatherOilPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // An IllegalStateException from removing a page is printed and dropped instead of
        // propagating.
        try {
            super.destroyItem(container, position, object);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Even positions show weather and odd ones show oil; for example, position 4 is weather
        // and position 7 is oil.
        if (position % 2 == 0) {
            return WeatherInfoFragment.newInstance(weather);
        } else {
            return OilInfoFragment.newInstance(oil);
        }
    }

    @Override
    public int getCount() {
        return 200;
    }

    public void setWeather(NewWeaterInfoResp weather) {
        this.weather = weather;
    }

    public void setOil(OilInfoResp oil) {
        this.oil = oil;
    }

    public boolean isReady() {
        return oil != null && weather != null;
    }

}
