/*
 * Shows a fixed list of prebuilt views as pager pages, and each page key is the view itself. A
 * page's view is added to the container at full size when the page is needed and removed when the
 * pager drops it.
 */
package com.melsabex.driverhost.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> views;

    public ViewPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The page count equals the list size, so positions index the list directly.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the view itself so the identity check in isViewFromObject matches.
        container.addView(views.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position, not by the object passed in. Both are the same view,
        // because instantiateItem returned views.get(position).
        container.removeView(views.get(position));
    }
}
