/*
 * Shows a prepared list of views as pages for ViewPagerActivity. Each page object is the view
 * itself: it is added to the container when instantiated and removed when destroyed, and
 * isViewFromObject compares by identity.
 */
package com.meta.chat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @description 图片浏览适配器
 */
class ImagePagerAdapter extends PagerAdapter {
    final ViewPagerActivity activity;

    List views;

    public ImagePagerAdapter(ViewPagerActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 加入viewpager中
        container.addView((View) views.get(position));
        return views.get(position);
    }

    @Override
    public int getCount() {
        // Reports no pages while the activity's userList is null, even if views holds some.
        return activity.userList != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
