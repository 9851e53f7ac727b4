/*
 * Turns a list of car offences into car item pages plus one trailing empty page, and repeats them
 * over a long page range so swiping appears endless. Each page is a new CarItemFragment built from
 * the entry at the position modulo the entry count and from the current listener.
 */
package com.jalnotro.carhelper.main.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.main.CarItemFragment;
import com.jalnotro.carhelper.main.LocationStarter;

import java.util.ArrayList;

public class CarItemPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CarOffenceWrapper> items = new ArrayList<CarOffenceWrapper>();

    private LocationStarter listener;

    public CarItemPagerAdapter(Fragment fragment) {
        this(fragment, null);
    }

    public CarItemPagerAdapter(Fragment fragment, ArrayList<CarOffenceInfo> infoList) {
        super(fragment.getChildFragmentManager());
        // A null or empty list leaves only the empty entry added below, so the entry count is
        // never zero.
        if (infoList != null && infoList.size() != 0) {
            for (CarOffenceInfo info : infoList) {
                items.add(new CarOffenceWrapper(info));
            }
        }

        // Add a empty CarOffenceInfo
        items.add(new CarOffenceWrapper(null));

        Log.d("fei", "myAdapter init list size = " + items.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Maps the long position range onto entries: with 3 entries, position 7 maps to entry 1.
        int instancePosition = position % items.size();
        Log.d("fei", "MyCarAdapter getItem position =" + position + " instancePosition=" + instancePosition + " object ="
                + items.get(position % items.size()).getInfo());
        return CarItemFragment.newInstance(items.get(instancePosition), listener);
    }

    /**
     * The listener is read in getItem when each page is made, so it must be set before pages are
     * created to reach them.
     */
    public void setListener(LocationStarter listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // infinity
        return items.size() == 1 ? items.size() : 200;
    }

    public int getItemCount() {
        return items.size();
    }

}
