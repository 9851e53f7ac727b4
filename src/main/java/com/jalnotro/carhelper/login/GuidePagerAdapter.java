/*
 * Pager adapter for the guide screen. Each page is a new ImageView showing one of three fixed
 * images, cropped to fill. Only the last page reacts to a tap, asking GuideActivity to open the
 * main screen. A page's view is added to the container when it is created and removed when it is
 * destroyed, and the view itself serves as the page key.
 */
package com.jalnotro.carhelper.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnotro.carhelper.R;

/**
 * 引导页：每页一张图，点最后一页进入首页
 */
class GuidePagerAdapter extends PagerAdapter {
    private static final int[] IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    private final Context context;
    private final GuideActivity guideActivity;

    GuidePagerAdapter(Context context, GuideActivity guideActivity) {
        this.context = context;
        this.guideActivity = guideActivity;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.setImageResource(IMAGES[position]);
        // With three images, only position 2 gets the listener; earlier pages must be swiped past.
        if (position == IMAGES.length - 1) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideActivity.startMainActivity();
                }
            });
        }
        // The pager expects the adapter to attach the page itself; destroyItem removes the same
        // view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
